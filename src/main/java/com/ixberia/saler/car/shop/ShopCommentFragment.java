/*
 * Shows a shop's comments and loads more pages on scroll. The shop arrives in the fragment
 * arguments. The first page is requested at view creation, and each scroll to the bottom asks the
 * presenter for the page after currentPageIndex. Results come back through showCommentList, which
 * replaces the list for page 1, appends for later pages and reports the total to the host
 * activity. Every outcome callback stops the load-more footer.
 */
package com.ixberia.saler.car.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberia.app.view.fragment.BaseFragment;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.CommentResult;
import com.ixberia.saler.base.bean.Shop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentFragment extends BaseFragment implements CommentContract.View {

    @BindView(R.id.recycler_comment)
    XRecyclerView commentRecyclerView;

    private Shop shop;
    private List<CommentResult.Comment> commentList = new ArrayList<>();
    private ShopCommentAdapter mAdapter;
    /**
     * Highest page shown so far. It only advances when a later page returns comments, so a failed
     * or empty page is requested again with the same number on the next scroll.
     */
    private int currentPageIndex = 1;

    public static ShopCommentFragment newInstance(Shop shop) {
        ShopCommentFragment fragment = new ShopCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("shop", shop);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_comment, container, false);
        ButterKnife.bind(this, view);
        // initView must run first so the adapter exists before initData can trigger a load.
        initView();
        initData();
        return view;
    }

    @Override
    public BasePresenter initPresenter() {
        return new CommentPresenter(getContext(), this);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        commentRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, which is why onRefresh is empty.
        commentRecyclerView.setPullRefreshEnabled(false);
        commentRecyclerView.setLoadingMoreEnabled(true);
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (shop == null) {
                    return;
                }
                // The cast relies on mPresenter being the CommentPresenter built by initPresenter.
                // For example, after page 1 is shown this requests page 2.
                if (mPresenter != null) {
                    ((CommentPresenter) mPresenter).loadCommentList(shop.getId(), currentPageIndex + 1);
                }
            }
        });
        mAdapter = new ShopCommentAdapter(getContext(), commentList);
        commentRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            shop = (Shop) bundle.getSerializable("shop");
            if (shop == null) return;
            if (mPresenter != null) {
                ((CommentPresenter) mPresenter).loadCommentList(shop.getId(), currentPageIndex);
            }
        }
    }

    @Override
    public void showCommentList(int pageIndex, CommentResult commentResult) {
        // The footer is stopped first so it ends on every response, including the early return
        // below.
        commentRecyclerView.loadMoreComplete();
        List<CommentResult.Comment> comments = commentResult.getData();
        int pageNum = commentResult.getPageNum();
        // A page count of zero means nothing to show, and the current list is left as it is.
        if (pageNum == 0) return;
        if (comments != null && comments.size() != 0) {
            if (pageIndex > 1) {
                // With currentPageIndex 1 and page 2 returning 10 comments, the index becomes 2
                // and the 10 rows are appended after the existing ones.
                currentPageIndex ++;
                int lastIndex = commentList.size();
                commentList.addAll(lastIndex, comments);
                mAdapter.notifyDataSetChanged();
            } else {
                // Page 1 replaces whatever is shown, so a repeated first load does not duplicate
                // rows.
                commentList.clear();
                commentList.addAll(comments);
                mAdapter.notifyDataSetChanged();
            }
            // The cast requires the host to be ShopInfoActivity, which puts the total in its
            // comment tab label.
            if (getContext() != null) {
                ((ShopInfoActivity) getContext()).updateCommentNum(commentResult.getTotalNum());
            }
        }
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public void onNetworkError() {
        commentRecyclerView.loadMoreComplete();
    }

    @Override
    public void onLoadFail() {
        commentRecyclerView.loadMoreComplete();
    }

    @Override
    public void onNoMore() {

    }
}
