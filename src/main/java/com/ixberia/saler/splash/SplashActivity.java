/*
 * Shows a full-screen splash screen with a six-second countdown, then opens MainActivity and
 * finishes. onCreate fires an async ad request whose picture, when the server reports status 1, is
 * loaded into the splash image, while the timer's ticks update the countdown label. Tapping the
 * label and the timer finishing both route through gotoHome, which cancels the timer before
 * starting home. onDestroy cancels the timer as well.
 */
package com.ixberia.saler.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixberia.app.device.DeviceUtils;
import com.ixberia.app.utils.RxSchedulers;
import com.ixberia.saler.MainActivity;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.ApiResult;
import com.ixberia.saler.base.bean.AppStart;
import com.ixberia.saler.base.service.HomeService;
import com.ixberia.saler.utils.SPUtil;
import com.ixberia.saler.utils.UIHelper;
import com.ixberia.service.http.ApiClient;
import com.luliang.shapeutils.DevShapeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    private TextView timeTV;
    private CountDownTimer timer;
    private ImageView splashIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        timeTV = findViewById(R.id.timeTV);
        splashIV = findViewById(R.id.splashIV);
        // Gives the countdown label a translucent black background with rounded corners of radius
        // 23.
        DevShapeUtils.shape(0)
                .solid("#33000000")
                .radius(23)
                .into(timeTV);

        loadData();

        if (timer == null) {
            // 6000 ms total with a tick every 1000 ms.
            timer = new CountDownTimer(6000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 4300 ms left shows as 4.
                    timeTV.setText(String.format(getString(R.string.count_down_second), (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    gotoHome();
                }
            };
            timer.start();
        }

        timeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHome();
            }
        });

        UIHelper.registerPushId();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash with Back must not open home when the countdown ends.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void gotoHome() {
        // Stop the countdown so home is not opened a second time after skipping
        if (timer != null) {
            timer.cancel();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void loadData() {

        Map<String, String> params = new HashMap<>();
        // Location values stored in preferences are sent unchanged as request parameters.
        params.put("province", SPUtil.getString(this, "province"));
        params.put("city", SPUtil.getString(this, "city"));
        params.put("county", SPUtil.getString(this, "county"));

        params.put("w", "" + DeviceUtils.getScreenWidth(this));
        // The requested image height is the screen height minus 470 pixels, so a 1920-pixel screen
        // asks for 1450.
        params.put("h", "" + (DeviceUtils.getScreenHeight(this) - 470));

        ApiClient.getService(HomeService.class)
                .appStart(params)
                .compose(RxSchedulers.applyObservableAsync())
                .subscribe(new Observer<ApiResult<AppStart>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResult<AppStart> apiResult) {
                        // Only status 1 loads the ad; other statuses and errors leave splashIV
                        // unchanged while the countdown keeps running.
                        if (apiResult.getStatus() == 1) {
                            AppStart appStart = apiResult.getContent();

                            // Binding Glide to the activity ties the image load to the activity's
                            // lifecycle.
                            Glide.with(SplashActivity.this)
                                    .load(appStart.getAds().getPic())
                                    .into(splashIV);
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
