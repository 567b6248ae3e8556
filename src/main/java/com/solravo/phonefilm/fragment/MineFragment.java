/*
 * Runs the "mine" screen, whose layout switches between a logged-out view and a logged-in view
 * holding the profile, device and account actions. onStart reads the stored login flag and calls
 * loginStatusChange, which fills the language list, loads the user profile from the server and
 * shows the flag for the saved language. A tapped avatar goes through permission checks, the image
 * picker, onActivityResult, uploadHeader and then onChangeHead, so the avatar changes only after
 * both server calls succeed. State shared across screens lives in SpUtil keys (isLogin, userId,
 * sessionId, language) and in the static MainActivity.instance, which owns the Bluetooth adapter
 * and chat service.
 */
package com.solravo.phonefilm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.UploadImgBean;
import com.solravo.phonefilm.net.bean.UserDetailBean;
import com.solravo.phonefilm.util.BluetoothUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.di.module.ClientModule;
import com.zh.common.di.module.FileUploadModule;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.TextViewDrawable;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.dialog.CustomDialog;
import com.zh.config.LanguageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Fragment whose click handling, network callbacks and picker results all write to the same view
 * fields and SpUtil flags.
 */
public class MineFragment extends BaseFragment {

    /**
     * Tapping the avatar sends a logged-out user to login, or starts the permission request and
     * picker for a logged-in user.
     */
    CircleImageView ivHeader;
    TextView tvTipsLoginContent;
    TextView tvTipsLogin;
    TextView tvEmail;
    TextView tvCompany;
    TextView tvNation;
    /**
     * Shown only when logged out; llIsLogin, llDevice and llBottom always take the opposite
     * visibility.
     */
    LinearLayout llNoLogin;
    LinearLayout llIsLogin;
    LinearLayout llDevice;
    LinearLayout llBottom;
    TextView tvCredits;
    TextView tvConUs;
    TextView tvDevice;
    TextView tvStatistics;
    TextView tvDeviceStatus;
    TextView tvOutLogin;
    TextView titleCenter;
    /**
     * Shows the flag icon and the name of the current language, and opens the language picker.
     */
    TextView title;
    /**
     * Built in initView from the host activity and used for both the camera/storage request and
     * the location request.
     */
    private RxPermissions rxPermissions;
    /**
     * Last avatar URL loaded from the profile; it starts empty, so the first non-empty portrait
     * always counts as new.
     */
    private String headerUrl = "";
    private OptionsPickerView pvOptions;
    /**
     * Language names in picker order, which must match the index switch in chooseLanguage: 0 zh, 1
     * en, 2 it, 3 dy (german), 4 xly (greek), 5 fy (french), 6 xbyy (spanish).
     */
    private List<String> list = new ArrayList<>();
    /**
     * Copy of MyApp.bluetoothStatus taken in setBluetoothMateStatus; it decides whether
     * tvDeviceStatus disconnects or starts pairing.
     */
    private boolean isMate;
    /**
     * Passed to the picker as its preselection, then replaced by the picker result; uploadHeader
     * reads only element 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private FileUploadModule fileUploadModule;
    /**
     * Request code for the picker, matched in onActivityResult.
     */
    public static final int CHOOSE_REQUEST = 101;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Leaves 10 units of padding between the flag drawable and the language name.
        TextViewDrawable.setCompoundDrawablePadding(title, 10);
        rxPermissions = new RxPermissions(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a login or logout done on another screen is shown when the user
        // returns here.
        loginStatusChange(SpUtil.getBooleanSF("isLogin"));
    }

    @Override
    protected void initData() {
        fileUploadModule = new FileUploadModule(ClientModule.getInstance());
        // Sets the device text and button label from the current Bluetooth state when data is
        // first loaded.
        setBluetoothMateStatus();
    }


    /**
     * Dispatches clicks by view id; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_right_image:
            case R.id.title_bar_right_text_view:
                 // Both title bar items open the same language picker.
                 chooseLanguage();
                break;
            case R.id.ivHeader:
                // A logged-out user is sent to the login route, and the host activity is finished,
                // so returning does not land on this screen.
                if (SpUtil.getBooleanSF("isLogin") == false) {
                    startActivity("/login/login");
                    getActivity().finish();
                } else {
                    // request emits once, true only when all three permissions are granted.
                    rxPermissions.request(
                            "android.permission.CAMERA",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(granted -> {
                                if (granted) {
                                    openCamera();
                                } else {
                                    // 拒绝权限
                                }
                            });
                }
                break;
            case R.id.tvTipsLogin:
                startActivity("/login/login");
                getActivity().finish();
                break;
            case R.id.tvConUs:
                startActivity("/app/con_us");
                break;
            case R.id.tvCredits:
                startActivity("/app/credits");
                break;
            case R.id.tvStatistics:
                startActivity("/app/statistics");
                break;
            case R.id.tvOutLogin:
                new CustomDialog.Builder(getContext())
                        .setTitle(getString(R.string.mine_tips))
                        .setMessage(getString(R.string.is_exit_sign_in))
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            outLogin();
                            dialog.dismiss();
                        })
                        .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                break;
            case R.id.tvDeviceStatus:
                // requestEach emits one result per permission, and only location is asked for
                // here.
                rxPermissions.requestEach("android.permission.ACCESS_COARSE_LOCATION"
                )
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // When matched, the user is asked to confirm disconnecting;
                                // otherwise Bluetooth is turned on and the pairing screen opens in
                                // the callback, whatever its result value.
                                if (isMate) {
                                    disConnectDeviceTips();
                                } else {
                                    BluetoothUtils.getInstance().openBluetooth(getContext(), true, result -> {
                                        startActivity("/app/mate_device");
                                    });
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                //拒绝权限
                            } else {
                                // 拒绝权限
                            }
                        });
                break;
        }
    }

    /**
     * Opens the gallery with a camera option for exactly one image, cropped square (1:1) under a
     * circular dim layer and compressed. Because the picker is created from this fragment, the
     * result comes back to this fragment's onActivityResult under CHOOSE_REQUEST.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(122, 122)
                .withAspectRatio(1, 1)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .cropCompressQuality(90)
                .forResult(CHOOSE_REQUEST);
    }

    /**
     * Replaces the selection and starts the upload at once; an empty list would fail in
     * uploadHeader at get(0).
     */
    public void setOnHeaderBackList(List<LocalMedia> list) {
        selectList = list;
        uploadHeader();
    }

    /**
     * Re-renders the whole screen for the given login state, and when logged in, fetches the
     * profile, which can itself switch the screen back to logged out.
     */
    private void loginStatusChange(boolean isLogin) {
        // Rebuilt on every call so the picker names follow the app language currently in force.
        list.clear();
        list.add(getString(R.string.zh));
        list.add(getString(R.string.en));
        list.add(getString(R.string.it));
        list.add(getString(R.string.dy));
        list.add(getString(R.string.xly));
        list.add(getString(R.string.fy));
        list.add(getString(R.string.xbyy));
        llNoLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        llIsLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llDevice.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        titleCenter.setText(getString(R.string.mine));
        if (!isLogin) {
            ivHeader.setImageResource(R.mipmap.my_default_avatar);
        } else {
            tvConUs.setText(getString(R.string.con_us));
            tvStatistics.setText(getString(R.string.mine_statistics));
            tvOutLogin.setText(getString(R.string.exit_sign_in));
            // The static main activity reference may be null, so the language refresh is skipped
            // when it is absent.
            if (MainActivity.instance != null) {
                MainActivity.instance.setChangeLanguage();
            }
            // The profile is fetched only when a userId is stored; without one the login flag is
            // cleared, but the logged-in layout stays until the next call.
            if (!TextUtils.isEmpty(SpUtil.getStringSF("userId"))) {
                BaseObserver_mvc observer = new BaseObserver_mvc<UserDetailBean>(this) {
                    @Override
                    public void onError(ApiException e) {
                        SpUtil.setBooleanSF("isLogin", false);
                        loginStatusChange(false);
                        startActivity("/login/login");
                        getActivity().finish();
                    }

                    @Override
                    public void onNext(UserDetailBean results) {
                        // If any level of the response is null, the profile views keep their
                        // previous text.
                        if (results != null && results.getData() != null && results.getData().getBussData() != null) {
                            UserDetailBean.DataBean.BussDataBean bean = results.getData().getBussData();
                            // Both branches load the same URL; only the tracking differs. For
                            // example, with headerUrl "" and portrait "a.png", the image loads and
                            // headerUrl becomes "a.png", while an empty portrait loads the default
                            // avatar and leaves headerUrl unchanged.
                            if (!headerUrl.equals(bean.getHeadPortrait()) && !TextUtils.isEmpty(bean.getHeadPortrait())) {
                                GlideManager.loadAvatarUrl(getContext(), bean.getHeadPortrait(), ivHeader, R.mipmap.my_default_avatar);
                                headerUrl = bean.getHeadPortrait();
                            } else {
                                GlideManager.loadAvatarUrl(getContext(), bean.getHeadPortrait(), ivHeader, R.mipmap.my_default_avatar);
                            }
                            // The user_id string is used as a label prefix before the id value.
                            tvEmail.setText(getString(R.string.user_id) + bean.getHeadId());
                            tvCompany.setText(bean.getCompanyName());
                            tvNation.setText(bean.getCountryName());
                        }
                    }
                };
                RequestManager.onUserDetail(observer);
            } else {
                SpUtil.setBooleanSF("isLogin", false);
            }
        }
        // Maps the stored language key to its flag and name; an unknown key leaves the title as it
        // was, and no key at all shows English.
        if (!TextUtils.isEmpty(SpUtil.getStringSF("language"))) {
            String spLanguage = SpUtil.getStringSF("language");
            switch (spLanguage) {
                case "zh_CN":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.zg);
                    title.setText(getString(R.string.zh));
                    break;
                case "en":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.yg);
                    title.setText(getString(R.string.en));
                    break;
                case "it_IT":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.ydl);
                    title.setText(getString(R.string.it));
                    break;
                case "french":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.fg);
                    title.setText(getString(R.string.fy));
                    break;
                case "german":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.dg);
                    title.setText(getString(R.string.dy));
                    break;
                case "spanish":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.xby);
                    title.setText(getString(R.string.xbyy));
                    break;
                case "greek":
                    TextViewDrawable.setDrawableLeft(title, R.mipmap.xn);
                    title.setText(getString(R.string.xly));
                    break;
            }
        } else {
            TextViewDrawable.setDrawableLeft(title, R.mipmap.yg);
            title.setText(getString(R.string.en));
        }
    }

    /**
     * Asks before disconnecting; on yes, stops the main activity's chat service, which assumes
     * MainActivity.instance is set.
     */
    private void disConnectDeviceTips() {
        new CustomDialog.Builder(getContext())
                .setMessage(getString(R.string.is_cut_connected))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    MainActivity.instance.chatService.stop();
                    dialog.cancel();
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel())
                .create()
                .show();
    }

    /**
     * Public so the Bluetooth state can be refreshed from outside; isMate is updated even when
     * detached, but views and getString are touched only while the fragment is added.
     */
    public void setBluetoothMateStatus() {
        isMate = MyApp.bluetoothStatus;
        if (isAdded()) {
            if (tvDevice != null)
                tvDevice.setText(isMate ? String.format(getString(R.string.mine_use_device), MyApp.getDevice().getName()) : getString(R.string.mine_device_no_mate));
            if (tvDeviceStatus != null)
                tvDeviceStatus.setText(getString(isMate ? R.string.cut_mate : R.string.start_mate));
        }

    }

    /**
     * Uploads the compressed file of the first selected image, which exists because the picker
     * runs with compress(true).
     */
    private void uploadHeader() {
        File file = new File(selectList.get(0).getCompressPath());
        BaseObserver_mvc observer = new BaseObserver_mvc<UploadImgBean>(this) {
            @Override
            public void onError(ApiException e) {
                // On failure, the default avatar returns and the picker cache is removed; a 401 in
                // either the HTTP or the result code also clears the session and forces a new
                // login.
                GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);
                PictureFileUtils.deleteCacheDirFile(getContext());
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                    getActivity().finish();
                }
            }

            @Override
            public void onNext(UploadImgBean uploadImgBean) {
                // The cache is removed on success too, once the file has been sent.
                PictureFileUtils.deleteCacheDirFile(getContext());
                if (uploadImgBean != null && uploadImgBean.getData() != null && uploadImgBean.getData().getBussData() != null) {
                    // A successful upload is followed by a second request that sets the returned
                    // file as the user's avatar.
                    onChangeHead(uploadImgBean.getData().getBussData());
                } else {
                    GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);
                }
            }
        };
        RequestManager.uploadImg(file, observer);
    }

    /**
     * Asks the server to make the uploaded file the avatar; the image is updated only if the
     * server reports success in bussData.
     */
    private void onChangeHead(UploadImgBean.DataBean.BussDataBean bussDataBean) {
        BaseObserver_mvc observer = new BaseObserver_mvc<CustomBean>(this) {
            @Override
            public void onError(ApiException e) {
                GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                    getActivity().finish();
                }
            }

            @Override
            public void onNext(CustomBean customBean) {
                if (customBean != null && customBean.getData() != null && customBean.getData().isBussData()) {
                    // The avatar is shown from the uploaded picture only after the server confirms
                    // the change.
                    GlideManager.loadAvatarUrl(getContext(), bussDataBean.getFileName(), ivHeader);
                } else {
                    GlideManager.loadAvatarUrl(getContext(), R.mipmap.my_default_avatar, ivHeader);
                }
            }
        };
        // The file name returned by the upload is both the value sent to the server and the source
        // later loaded into ivHeader.
        RequestManager.onChangeHead(bussDataBean.getFileName(), observer);
    }

    /**
     * Sends the logout request, then turns off Bluetooth at once without waiting for the reply;
     * local login state is cleared only when the server returns bussData true.
     */
    private void outLogin() {
        BaseObserver_mvc observer = new BaseObserver_mvc<CustomBean>(this, true) {
            @Override
            public void onError(ApiException e) {
                // The server message is always shown, and a 401 adds the re-login prompt and
                // clears the session.
                ToastUtils.showMessage(e.getMessage());
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                    getActivity().finish();
                }
            }

            @Override
            public void onNext(CustomBean results) {
                if (results != null && results.getData() != null && results.getData().isBussData()) {
                    SpUtil.setBooleanSF("isLogin", false);
                    loginStatusChange(false);
                    startActivity("/login/login");
                    getActivity().finish();
                }
            }
        };
        RequestManager.onOutLogin(observer);
        // Discovery is cancelled and the adapter disabled only when both the main activity and its
        // adapter exist.
        if (MainActivity.instance != null && MainActivity.instance.mBtAdapter != null) {
            MainActivity.instance.mBtAdapter.cancelDiscovery();
            MainActivity.instance.mBtAdapter.disable();
        }
        if (MainActivity.instance != null && MainActivity.instance.chatService !=null)
            MainActivity.instance.chatService.stop();
    }

    /**
     * Handles only a successful return from the avatar picker and passes the chosen media to the
     * upload path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_REQUEST) {
            // obtainMultipleResult rebuilds the picker's selection from the result intent; with
            // maxSelectNum(1), it holds one item.
            List<LocalMedia> selectListLocal = PictureSelector.obtainMultipleResult(data);
            Log.d("DevDebug", "onActivityResult : " + selectListLocal.get(0).getCutPath());
            setOnHeaderBackList(selectListLocal);
        }
    }

    /**
     * A new picker is built on each call from the current list; confirming a row stores a language
     * key and switches the app locale.
     */
    private void chooseLanguage() {

        pvOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            switch (options1) {
                // Index order matches list as filled in loginStatusChange, so the labels and the
                // applied locales stay aligned.
                case 0:
                    SpUtil.setStringSF("language", "zh_CN");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.SIMPLIFIED_CHINESE, true);
                    break;
                case 1:
                    SpUtil.setStringSF("language", "en");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.ENGLISH, true);
                    break;
                case 2:
                    SpUtil.setStringSF("language", "it_IT");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.ITALY, true);
                    break;
                case 3:
                    SpUtil.setStringSF("language", "german");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.GERMAN, true);
                    break;
                case 4:
                    SpUtil.setStringSF("language", "greek");
                    // Greek and Spanish are built from language and country codes because Locale
                    // has no constants for them.
                    LanguageUtil.changeAppLanguage(getContext(), new Locale("el", "GR"), true);
                    break;
                case 5:
                    SpUtil.setStringSF("language", "french");
                    LanguageUtil.changeAppLanguage(getContext(), Locale.FRANCE, true);
                    break;
                case 6:
                    SpUtil.setStringSF("language", "spanish");
                    LanguageUtil.changeAppLanguage(getContext(), new Locale("es", "ES"), true);
                    break;
            }
            // After the locale changes, the title, labels and device text are redrawn so they use
            // the new language.
            loginStatusChange(SpUtil.getBooleanSF("isLogin"));
            setBluetoothMateStatus();
        })
                .setSubmitText(getString(R.string.confirm))//确定按钮文字
                .setCancelText(getString(R.string.home_prepaid_cacenl))//取消按钮文字
                .setTitleText("")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)
                .build();
        // Only the first level is given, so options1 is the only selection index the callback
        // uses.
        pvOptions.setPicker(list);
        pvOptions.show();
    }
}
