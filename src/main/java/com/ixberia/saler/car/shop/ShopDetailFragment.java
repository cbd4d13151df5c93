/*
 * Shows a shop's details: name, phone, address and transport time as text, and the shop's location
 * as a flat marker on a map. The shop comes from the fragment arguments. onCreateView fills the
 * text views, then prepares the map and centres it on the marker. The embedded MapView depends on
 * the fragment forwarding its lifecycle calls, so onSaveInstanceState, onResume, onPause and
 * onDestroy each pass theirs on.
 */
package com.ixberia.saler.car.shop;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixberia.app.view.fragment.BaseFragment;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.Shop;

public class ShopDetailFragment extends BaseFragment {

    private Shop mShop;

    @BindView(R.id.tv_shop_net_address)
    TextView netAddressTextView;
    @BindView(R.id.tv_send_time)
    TextView sendTimeTextView;
    @BindView(R.id.tv_shop_telephone)
    TextView shopTelephoneTextView;
    @BindView(R.id.tv_shop_address)
    TextView shopAddressTextView;
    @BindView(R.id.layout_map)
    LinearLayout mapLayout;
    @BindView(R.id.map_view)
    MapView mMapView;

    private AMap aMap;

    public static ShopDetailFragment newInstance(Shop shop) {
        ShopDetailFragment fragment = new ShopDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("shop", shop);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_detail, container, false);
        ButterKnife.bind(this, view);
        // This call must follow ButterKnife.bind, because it writes into the bound views. It must
        // also precede the marker block, because it sets mShop.
        initData();
        // The map view receives its create call, with the saved state, before its map is obtained.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setTrafficEnabled(false);
        // With no shop, the map stays at its default view with no marker.
        if (mShop != null) {
            LatLng latLng = new LatLng(mShop.getLatitude(), mShop.getLongitude());
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.title(mShop.getName()).snippet(mShop.getAddress());
            options.draggable(true);
            options.icon(
                    BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_address_light_blue)));

            options.setFlat(true);
            aMap.addMarker(options);
            // Moves straight to the marker at zoom level 19, without animation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
        }
        return view;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle that onCreateView later hands
        // back to it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key matches the one newInstance writes.
            mShop = (Shop) bundle.getSerializable("shop");
            if (mShop != null) {
                netAddressTextView.setText(mShop.getName());
                shopTelephoneTextView.setText(mShop.getPhone());
                shopAddressTextView.setText(mShop.getAddress());
                sendTimeTextView.setText(mShop.getTransportTime());
            }
        }
    }

    /**
     * 在fragment执行onDestroy时执行mMapView.onDestroy()，销毁地图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

}
