/*
 * Final step of a manual real-name verification. It takes nation, name, phone and card number from
 * the launching intent and collects three photos; a nonzero nation also needs an ID type and a
 * typed card number. It then uploads everything with a hashed signature. Each photo tap records a
 * slot in clickFlag, asks for storage and camera permission and opens the album picker. The picked
 * image returns in onActivityResult, is handed to e.a, and the file given back to the f callback
 * is stored in that slot. A successful upload shows a success layout whose confirm button posts
 * HuManAuthSuccessInfo on EventBus and closes. Slot, ID type and photo paths survive recreation
 * through the saved-instance bundle.
 */
package com.zalveren.miaolive.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import c.a.a.e;
import c.a.a.f;

import com.app.ui.activity.TitleConfig;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.CryptoUtils;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.databinding.FragmentManMadeAuthFinishBinding;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ManMadeAuthFinishActivity extends BaseActivity implements View.OnClickListener {
    private String frontUrl;
    private String behindUrl;
    private String endUrl;

    /**
     * 0 means no ID type chosen. The context menu sets 1 to 10, and the label shown is
     * idTypes[idType - 1]. A nation of 0 forces 1 at submit.
     */
    private int idType = 0;
    /**
     * Which photo slot the next picked image fills (1 front, 2 behind, 3 end). It is set before
     * the permission request so the later asynchronous result knows its target.
     */
    private int clickFlag = 1;//1，2，3

    private User user;

    /**
     * Labels from R.array.idType, loaded before the binding so both the restore code and the menu
     * code can index them.
     */
    private String[] idTypes;
    private int nation;
    private String realName;
    private String phoneNum;
    private String idCardNum;

    private FragmentManMadeAuthFinishBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idTypes = getResources().getStringArray(R.array.idType);
        binding = bindingInflate(R.layout.fragment_man_made_auth_finish);
        binding.setClickListener(this);
        initViews();
    }

    private void initViews() {
        user = User.get();
        // Without a user the intent extras are never read, so nation stays 0 and realName,
        // phoneNum and idCardNum stay null.
        if(user == null) return;
        findViewById(R.id.line).setEnabled(true);
        findViewById(R.id.second).setEnabled(true);

        Intent intent = getIntent();
        nation = intent.getIntExtra("nation", 0);
        realName = intent.getStringExtra("realName");
        phoneNum = intent.getStringExtra("phoneNum");
        idCardNum = intent.getStringExtra("idCardNum");

        // A nation of 0 hides the ID type row. Submit then keeps the card number from the intent
        // and sets idType to 1.
        binding.idTypeLayout.setVisibility(nation == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.real_name_authentication);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The three saved strings are local file paths from the picker callback;
        // onRestoreInstanceState redraws each non-empty one.
        outState.putInt("idType", idType);
        outState.putInt("clickFlag", clickFlag);
        outState.putString("ivFrontUrl", frontUrl);
        outState.putString("ivBehindUrl", behindUrl);
        outState.putString("ivEndUrl", endUrl);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        idType = savedInstanceState.getInt("idType");
        clickFlag = savedInstanceState.getInt("clickFlag");
        frontUrl = savedInstanceState.getString("ivFrontUrl");
        behindUrl = savedInstanceState.getString("ivBehindUrl");
        endUrl = savedInstanceState.getString("ivEndUrl");

        if (CommonUtils.isNotEmpty(frontUrl)) {
            binding.ivFront.setImage(frontUrl);
        }
        if (CommonUtils.isNotEmpty(behindUrl)) {
            binding.ivBehind.setImage(behindUrl);
        }
        if (CommonUtils.isNotEmpty(endUrl)) {
            binding.ivEnd.setImage(endUrl);
        }
        // The range check keeps idTypes[idType - 1] in bounds; idType 0, meaning none chosen,
        // shows no label.
        if (idType > 0 && idType <= idTypes.length) {
            binding.tvIdType.setText(idTypes[idType-1]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtil.isFastClick reports a quick repeat, so that tap is ignored.
        if (ClickUtil.isFastClick()) return;
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_front://照片区域
                clickFlag = 1;
                requestPermissions();
                break;
            case R.id.iv_behind:
                clickFlag = 2;
                requestPermissions();
                break;
            case R.id.iv_end:
                clickFlag = 3;
                requestPermissions();
                break;
            case R.id.rl_idcardtype: //证件类型区域
                // The menu is registered on the anchor view just before being shown;
                // onCreateContextMenu then fills it with the ID type choices.
                registerForContextMenu(binding.idTypeMenuAnchor);
                binding.idTypeMenuAnchor.showContextMenu();
                break;
            case R.id.submitAuth://最后提交认证的按钮
                // Only a nonzero nation must pick an ID type and enter a card number, and the
                // typed number replaces the idCardNum from the intent.
                if (nation != 0) {
                    String idcard = binding.etIdCard.getText().toString();
                    if (idType == 0) {
                        ToastUtils.showToast(getString(R.string.choose_idcardtype));
                        return;
                    }
                    if (TextUtils.isEmpty(idcard)) {
                        ToastUtils.showToast(R.string.input_idcard);
                        return;
                    }
                    idCardNum = idcard;
                } else {
                    idType = 1;
                }

                // All three photos are required. Each path is set only by the picker callback or
                // by the restored bundle.
                if (frontUrl == null || behindUrl == null || endUrl == null) {
                    ToastUtils.showToast(getString(R.string.fill_information));
                    return;
                }

                submitAuth();
                break;
            case R.id.determine:
                // Confirm button of the success layout: posts HuManAuthSuccessInfo(true) to
                // EventBus subscribers, then closes the screen.
                EventBus.getDefault().post(new HuManAuthSuccessInfo(true));
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Both storage and camera must be granted before the picker opens. Denial leads only to the
     * rationale or settings dialogs, and nothing else happens here.
     */
    public void requestPermissions() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .onExplainRequestReason((scope, deniedList) -> showPhotoRationale(scope, deniedList))
                .onForwardToSettings((scope, deniedList) -> showPermissionSettingRationale(scope, deniedList))
                .request((granted, grantedList, deniedList) -> handlePermissionResult(granted, grantedList, deniedList));
    }

    private void showPhotoRationale(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, getString(R.string.permission_upload_photo), getString(R.string.ok), getString(R.string.cancel));
    }

    private void showPermissionSettingRationale(ForwardScope scope, List<String> deniedList) {
        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel));
    }

    private void handlePermissionResult(boolean granted, List<String> grantedList, List<String> deniedList) {
        if (granted) {
            openPhotoPicker();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.choose_idcardtype);
        getMenuInflater().inflate(R.menu.action_idcardtype, menu);
        // Every inflated item sends its click to onContextItemSelected through onIdTypeMenuItem,
        // which always reports the click as handled.
        MenuItem.OnMenuItemClickListener listener = this::onIdTypeMenuItem;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setOnMenuItemClickListener(listener);
        }
    }

    private boolean onIdTypeMenuItem(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Maps menu ids to fixed codes 1 to 10; an unknown id keeps the previous idType. Example:
        // choosing passport sets 5 and shows idTypes[4].
        switch (item.getItemId()) {
            case R.id.idcard: {//1:身份证
                idType = 1;
                break;
            }
            case R.id.hkmacao_pass: {//2:港澳通行证
                idType = 2;
                break;
            }
            case R.id.hkmacao_idcard: { //3:港澳居住证
                idType = 3;
                break;
            }
            case R.id.mtp: {//4:MTP
                idType = 4;
                break;
            }
            case R.id.passport: {//5:护照
                idType = 5;
                break;
            }
            case R.id.taiwan: {//6：台湾通行证
                idType = 6;
                break;
            }
            case R.id.malay: {  //7：马来西亚
                idType = 7;
                break;
            }
            case R.id.singapore: { //8：新加坡
                idType = 8;
                break;
            }
            case R.id.vietnam: { //9: 越南
                idType = 9;
                break;
            }
            case R.id.indonesia: { //10：印尼
                idType = 10;
                break;
            }
            default:
                break;
        }
        // If idTypes has fewer entries than the chosen code, the label stays unchanged while
        // idType still holds the new code.
        if (idType > 0 && idType <= idTypes.length) {
            binding.tvIdType.setText(idTypes[idType - 1]);
        }
        return super.onContextItemSelected(item);
    }

    private void openPhotoPicker() {
        // Request code 274 is the one onActivityResult checks before reading the picker's photos.
        Intent intentPhoto = PhotoListActivity.getIntent(this, new Crop(720));
        startActivityForResult(intentPhoto, 274);
    }


    private void submitAuth() {
        // The signature input is "a=" plus the user index, "b=" plus the card number, then a fixed
        // suffix; it is hashed with CryptoUtils.hash and lower-cased. Example: user 42 with card
        // X123 hashes "a=42b=X123" followed by the suffix.
        String str = "a=" + user.getIdx() + "b=" + idCardNum + "SIGN_SALT_PLACEHOLDER";
        final String sign = CryptoUtils.hash(str).toLowerCase();
        RxHttpFactory.createCustomRequest(UrlConfig.getLiveUrl("/Passport/HumanAuth"))
                .b("useridx", user.getIdx())
                .b("signature", sign)
                .b("idtype", idType)
                .b("realname", realName)
                .b("certno", idCardNum)
                .b("phoneno", phoneNum)
                .b("nation", nation)
                .a("photo0", new File(frontUrl))
                .a("photo1", new File(behindUrl))
                .a("photo2", new File(endUrl))
                .b(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::onAuthSubmitted, ManMadeAuthFinishActivity::showError);

    }

    private void onAuthSubmitted(String r) throws Throwable {
        MobclickAgent.onEvent(this,"show_finishCertification_click");
        // Sets the real-name status to 0 on the User object from User.get(), then swaps the form
        // for the success layout.
        user.getRealNameAuth().setStatus(0);
        binding.authFormLayout.setVisibility(View.GONE);
        binding.authSuccessLayout.setVisibility(View.VISIBLE);
    }

    private static void showError(Throwable throwable) throws Throwable {
        ToastUtils.showToast(throwable.getMessage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 274 && resultCode == RESULT_OK) {
            // Only the first selected photo is used. An empty list or an empty path leaves the
            // slot unchanged.
            ArrayList<PhotoItem> selectPhotoList = data.getParcelableArrayListExtra("selectPhotoList");
            if (CommonUtils.isListNotEmpty(selectPhotoList)) {
                String imagePath = selectPhotoList.get(0).getPath();
                if (CommonUtils.isNotEmpty(imagePath)) {
                    e.a(ManMadeAuthFinishActivity.this)
                            .a(imagePath)
                            .a(new f() {
                                // Left empty, so this callback has no effect.
                                @Override
                                public void a() {

                                }

                                // Stores the returned file's path in the slot chosen by clickFlag
                                // and displays it; a clickFlag outside 1 to 3 discards the path.
                                @Override
                                public void a(File file) {
                                    String url = file.getPath();
                                    if (clickFlag == 1) {
                                        binding.ivFront.setImage(url);
                                        frontUrl = url;
                                    } else if (clickFlag == 2) {
                                        binding.ivBehind.setImage(url);
                                        behindUrl = url;
                                    } else if (clickFlag == 3) {
                                        binding.ivEnd.setImage(url);
                                        endUrl = url;
                                    }
                                }

                                @Override
                                public void a(Throwable throwable) {
                                    LogUtil.logThrowable(throwable);
                                    ToastUtils.showToast(throwable.toString());
                                }
                            }).a();
                }
            }
        }
    }
}
