/*
 * Backs the personal page: it fetches user info, logs out, and reads the member's answered flag,
 * each through MineModel, with every subscription kept in the inherited mDisposable that
 * unSubscribe clears. getUserInfo uses explicit io and main-thread schedulers, while logout and
 * checkMemberIsAnswered use the shared async transformer. Only getUserInfo reports failures; the
 * other two call the view only on status 1 and leave errors unhandled.
 */
package com.ixberia.saler.mine.presenter;

import com.ixberia.app.mvp.BasePresenter;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.UserInfo;
import com.ixberia.saler.mall.bean.CheckAnswered;
import com.ixberia.saler.mine.contract.MineContract;
import com.ixberia.saler.mine.model.MineModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<MineContract.View, MineContract.Model> implements MineContract.Presenter {

    public MinePresenter() {
        registerModel(new MineModel());
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // clear cancels running requests yet keeps the composite open, so the same presenter can
        // start new requests afterwards.
        mDisposable.clear();
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        mModel.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {

                        MineContract.View view = getView();
                        if (view == null) return;

                        if (userInfo == null) {
                            view.onGetUserInfoFailed("");
                        }

                        if (userInfo.getStatus() != 1) {
                            view.onGetUserInfoFailed(userInfo.getMsg());
                            return;
                        }

                        // Only a status of 1 reaches onGetUserInfo.
                        view.onGetUserInfo(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the view check, so the error is logged
                        // even when no view is attached.
                        e.printStackTrace();
                        MineContract.View view = getView();
                        if (view == null) return;
                        view.onGetUserInfoFailed("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void logout() {
        mModel.logout().compose(RxSchedulers.<ApiResult>applyObservableAsync()).subscribe(new Observer<ApiResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable.add(d);
            }

            @Override
            public void onNext(ApiResult result) {
                // Any other status, and any stream error, leaves the view uncalled, so the screen
                // receives no logout failure callback.
                if (result.getStatus() == 1) {
                    MineContract.View view = getView();
                    if (view != null) {
                        view.onLogoutSuccess(result.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void checkMemberIsAnswered() {
        mModel.checkMemberIsAnswered().compose(RxSchedulers.<ApiResult<CheckAnswered>>applyObservableAsync()).subscribe(new Observer<ApiResult<CheckAnswered>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable.add(d);
            }

            @Override
            public void onNext(ApiResult<CheckAnswered> result) {
                // On status 1 the member_is_answered value from the content is handed to the view;
                // other statuses and errors produce no callback.
                if (result.getStatus() == 1) {
                    MineContract.View view = getView();
                    if (view != null) {
                        view.checkMemberIsAnswered(result.getContent().getMember_is_answered());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
