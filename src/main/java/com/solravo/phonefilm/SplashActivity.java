/*
 * Shows a two-page intro whose pictures come from the server, or skips straight to the main
 * screen. initView hides the continue button and requests the cover URLs. On success the URLs are
 * saved in preferences under cover_one and cover_two, and only then is the pager built, because
 * each page loads its picture from those saved values. An error, or a reply missing data or
 * bussData, routes to /app/main and closes this screen instead. The page listener moves the
 * selected dot and shows continue only on the second page; continue and skip both leave for the
 * main screen.
 */
package com.solravo.phonefilm;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.CoverBean;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.point1)
    View point1;
    @BindView(R.id.point2)
    View point2;
    @BindView(R.id.tvGoOn)
    TextView tvGoOn;

    /**
     * Holds the two inflated pages. initPager fills it and hands it to the adapter, which adds and
     * removes these same view objects rather than creating new ones.
     */
    private ArrayList<View> pageViews;

    @Override
    public int setLayoutResID() {
        return R.layout.login_activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvGoOn.setVisibility(View.GONE);
        findInCover();
    }

    @Override
    protected void initData() {
        // On API 21 and later the layout is drawn behind a transparent status bar; older versions
        // keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    private void initPager() {
        pageViews = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.fragment_page, null);
            ImageView ivBackGround = view.findViewById(R.id.ivBackGround);


            // Page 0 shows the first saved cover URL and page 1 the second, so the loop bound of 2
            // and these two cases must change together.
            switch (i) {
                case 0:
                    GlideManager.loadUrl(getContext(), SpUtil.getStringSF("cover_one"), ivBackGround);
                    break;
                case 1:
                    GlideManager.loadUrl(getContext(), SpUtil.getStringSF("cover_two"), ivBackGround);
                    break;
            }
            pageViews.add(view);
        }

        viewPager.setAdapter(new MyViewPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This is not called for the page shown at start, so the first dot state comes
                // from the layout and the hidden continue button from initView.
                if (i == 0) {
                    point1.setBackgroundResource(R.drawable.circle_sel);
                    point2.setBackgroundResource(R.drawable.circle_nor);
                    tvGoOn.setVisibility(View.GONE);
                } else if (i == 1) {
                    point1.setBackgroundResource(R.drawable.circle_nor);
                    point2.setBackgroundResource(R.drawable.circle_sel);
                    tvGoOn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.tvGoOn, R.id.tvJump})
    public void onViewClicked(View view) {
        // Both buttons open the main route and finish this activity, so pressing back does not
        // return to the splash.
        switch (view.getId()) {
            case R.id.tvGoOn:
            case R.id.tvJump:
                startActivity("/app/main");
                finish();
                break;
        }
    }

    private void findInCover() {
        RequestManager.findInCover(new BaseObserver_mvc<CoverBean>(this) {
            @Override
            public void onError(ApiException e) {
                startActivity("/app/main");
                finish();
            }

            @Override
            public void onNext(CoverBean value) {
                // A missing level anywhere in the reply is handled like an error: the screen
                // leaves for the main route rather than building pages with no pictures.
                if (value == null || value.getData() == null || value.getData().getBussData() == null) {
                    startActivity("/app/main");
                    finish();
                    return;
                }
                String coverOne = value.getData().getBussData().getIconOne();
                String coverTwo = value.getData().getBussData().getIconTwo();
                SpUtil.setStringSF("cover_one", coverOne);
                SpUtil.setStringSF("cover_two", coverTwo);

                initPager();
            }
        });
    }

    /**
     * Serves a fixed list of ready-made views. instantiateItem adds the view for a position and
     * returns that same view as its key, and isViewFromObject matches by identity. destroyItem
     * only detaches the view, so it can be added again when the user swipes back.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> datas;

        public MyViewPagerAdapter(ArrayList<View> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {//判断view是否对应该对象
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {//把view添加进ViewPager
            View view = datas.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {//移除一个view
            container.removeView(datas.get(position));
        }

    }

}
