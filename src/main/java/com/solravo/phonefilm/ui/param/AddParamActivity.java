/*
 * A screen for adding or changing a named pair of speed and pressure values. Starting values come
 * in as Intent extras, get defaults in initView and are shown on two seek bars in initData. Each
 * slider move updates the held value and also pushes it to the device at once through
 * StringChangeUtil. Pressing save sends the name and the current values to the server, inserting
 * when no id was passed and updating otherwise. The screen closes once the server answers with
 * data.
 */
package com.solravo.phonefilm.ui.param;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.util.StringChangeUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.CustomIntBean;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddParamActivity extends BaseActivity {

    /**
     * These package-visible fields are filled from outside: the four strings by the ARouter
     * injector from Intent extras, and the three views by the view binding.
     */
    String id;
    String speeds; //刀速
    String pressures; //刀压
    String name; //名称
    IndicatorSeekBar sbSpeed;
    IndicatorSeekBar sbDown;
    EditText etName;

    /**
     * The working values, kept as decimal strings. The sliders change these, not the extras, and
     * these are what get saved.
     */
    private String speed;
    private String pressure;


    /**
     * One map is reused for every request and cleared before each fill.
     */
    private Map<String, Object> mMap = new HashMap<>();

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_add_param;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A missing or empty extra falls back to speed 1 and pressure 30, which are the values
        // slider position 0 maps to.
        this.speed = TextUtils.isEmpty(speeds) ? "1" : speeds;
        this.pressure = TextUtils.isEmpty(pressures) ? "30" : pressures;

        etName.setText(name);
    }

    @Override
    protected void initData() {

        setCustomSeek();
    }

    /**
     * Called from the save view's click. It chooses insert when no id was passed and update when
     * one was.
     */
    public void onViewClicked() {
        if(TextUtils.isEmpty(id)){
            sysUseConfigInsert();
        }else {
            sysUseConfigUpdate();
        }
    }

    private void setCustomSeek() {
        sbSpeed.setFormatProgress(speed);
        // The slider position is speed minus one, so speed "5" gives position 4. A speed that is
        // not a number makes parseInt throw here.
        sbSpeed.setProgress(Integer.parseInt(speed)-1);
        sbSpeed.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Maps the position back, so position 4 gives speed "5".
                String value = seekParams.progress + 1+"";
                speed = value;
                sbSpeed.setFormatProgress(value);
                StringChangeUtil.setDeviceSpeed(value); //设置设备刀速
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        sbDown.setFormatProgress(pressure);
        // The position is (pressure - 30) / 15 in integer division. "60" gives 2, which maps back
        // to 60. "50" gives 1, so any later move lands on a value of the form 30 + 15·n.
        sbDown.setProgress((Integer.parseInt(pressure)-30)/15);
        sbDown.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                String value = (seekParams.progress)*15 + 30+"";
                pressure = value;
                sbDown.setFormatProgress(value);
                StringChangeUtil.setDeviceKnife(value); //设置设备刀压
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    private void sysUseConfigInsert(){
        String names = etName.getText().toString().trim();
        // A blank name ends the save quietly, with no request and no message.
        if(TextUtils.isEmpty(names)){
            return;
        }
        mMap.clear();
        mMap.put("name",names);
        mMap.put("pressure",pressure);
        mMap.put("speed",speed);
        RequestManager.sysUseConfigInsert(mMap,new BaseObserver_mvc<CustomIntBean>(this) {

            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomIntBean responseBean) {
                if (responseBean != null) {
                    // The screen closes only when the response carries data. A null data value
                    // leaves it open with no message.
                    if(responseBean.getData() != null){
                        ToastUtils.showMessage(getString(R.string.param_add_success));
                        finish();
                    }
                }
            }
        });
    }

    private void sysUseConfigUpdate(){
        String names = etName.getText().toString().trim();
        if(TextUtils.isEmpty(names))
            return;
        mMap.clear();
        mMap.put("name",names);
        mMap.put("pressure",pressure);
        mMap.put("speed",speed);
        // Unlike the insert, the update also sends the id of the entry to change.
        mMap.put("id",id);
        RequestManager.sysUseConfigUpdate(mMap,new BaseObserver_mvc<CustomBean>(this) {

            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean responseBean) {
                if (responseBean != null) {
                    if(responseBean.getData() != null){
                        ToastUtils.showMessage(getString(R.string.param_update_success));
                        finish();
                    }
                }
            }
        });
    }

}
