/*
 * Shows and edits the current user's profile. onViewCreated fills the rows from the cached User,
 * and loadUserInfo then fetches the extra photos. Nickname and signature edits open child
 * fragments over this one, and their results come back as EventBus events that update the cache
 * and labels. A photo tap stores the slot in photoIndex, asks for storage and camera permissions,
 * and opens the cropping picker. The picked file is uploaded to that slot in onActivityResult.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.fragment.BaseFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.miaolive.databinding.FragmentEditProfileBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserPhoto;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RealNameActivity;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 编辑资料
 *
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener {

    private FragmentEditProfileBinding binding;
    private User user;
    /**
     * Photo slot chosen by the last tap: 0 for the head photo, 1 or 2 for the extra photos. It is
     * written before the picker opens and read when the picker result arrives.
     */
    private int photoIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBusRegister();
        // The user is taken from User.get() once, so later reads use this reference, while some
        // handlers call User.get() again.
        user = User.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (user == null) {
            return;
        }

        // The online value is divided by 60 before formatting. For example, 90 becomes 1.5 and is
        // shown with an "(h)" suffix, while 0 is shown as a plain "0".
        if (user.getOnline() == 0) {
            binding.liveTimeText.setText("0");
        } else {
            binding.liveTimeText.setText(TextFormat.formatOneDecimal(user.getOnline() / 60f) + "(h)");
        }
        binding.headPhoto1.setImage(user.getPhoto());
        binding.nicknameText.setText(user.getNickname());
        binding.idxText.setText(String.valueOf(user.getIdx()));
        String[] sexArray = getResources().getStringArray(R.array.sex);
        // The string array is indexed by gender: index 1 when isBoy() is true, otherwise index 0.
        binding.sexText.setText(user.isBoy() ? sexArray[1] : sexArray[0]);
        binding.signText.setText(user.getSign());
        if (user.isBindPhone()) {
            showPhoneBound();
        } else {
            binding.phoneRow.setEnabled(true);
            binding.phoneText.setText(R.string.not_bind);
            binding.phoneText.setTextColor(Color.RED);
        }
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The request is registered with the base fragment's disposables and bound to this
        // lifecycle. It has no error consumer.
        addDisposables(new Disposable[]{LiveApi.getUserCenter().to(RxLife.toMain(this)).subscribe(this::showUserPhotos)});
    }

    private void showUserPhotos(UserInfo userInfo) throws Throwable {
        List<UserPhoto> photoList = userInfo.getUserPhotos();
        // Only positions 1 and 2 are read from the server list. The head photo at position 0 comes
        // from the cached User instead, and empty slots keep their current image.
        if (photoList != null && getPhotoUrlAt(photoList, 1) != null) {
            binding.headPhoto2.setImage(getPhotoUrlAt(photoList, 1));
        }
        if (photoList != null && getPhotoUrlAt(photoList, 2) != null) {
            binding.headPhoto3.setImage(getPhotoUrlAt(photoList, 2));
        }
        // The audit notice shows if any photo has audit status 0. A null list hides it.
        binding.coverExamineText.setVisibility(hasPendingAudit(photoList) ? View.VISIBLE : View.GONE);
    }

    private void uploadPhoto(int position, String path) {
        File file = new File(path);
        // Only paths ending in "gif" are size-checked. The limit is 2 * 1024 * 1024 = 2,097,152
        // bytes, and a missing file reports length 0, so it passes this check.
        if (path.endsWith("gif") && file.length() > 2 * 1024 * 1024) {
            ToastUtils.showToast("图片太大了，请上传2M以内的图片");
            return;
        }
        LiveApi.uploadUserPhoto(position, file).to(RxLife.toMain(this))
                .subscribe(userPhotoList -> onUploadResult(position, userPhotoList), this::onUploadError);
    }

    private void onUploadResult(int position, List<UserPhoto> photoList) throws Throwable {
        if (position == 0) {
            // For the head slot, the photo is read by list index 0, not by matching the position
            // field. The cached user, the socket and the head view are all updated. Uploads to
            // slots 1 and 2 only show a toast and do not refresh their images.
            String photo = photoList.get(position).getPhoto();
            User user = User.get();
            user.setPhoto(photo);
            user.setBigPic(photoList.get(position).getPhoto());
            BaseSocket.getInstance().updateHeadPhoto(photo);
            binding.headPhoto1.setImage(photo);
        }
        ToastUtils.showToast(R.string.upload_success);
    }

    /**
     * Error handler shared through EditProfileFragmentErrorPredicate: the same as onUploadError.
     */
    static boolean handleUploadError(EditProfileFragment fragment, Throwable e) {
        return fragment.onUploadError(e);
    }

    /**
     * An error message of "120" shows the audit notice and marks the head photo check status as 1.
     * Every error then shows its message, and the method always returns false.
     */
    private boolean onUploadError(Throwable throwable) {
        String msg = throwable.getLocalizedMessage();
        if ("120".equals(msg)) {
            binding.coverExamineText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(String.valueOf(120), msg)) {
            User.get().setCheckHeadStatus(1);
        }
        ToastUtils.showToast(throwable.getMessage());
        return false;
    }


    private void openPhotoPicker() {
        // The picker crops to 720. Request code 274 ties the result to onActivityResult.
        Crop crop = new Crop(720);
        Intent intent = PhotoListActivity.getIntent(getActivity(), crop);
        startActivityForResult(intent, 274);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored. Only the first selected photo is
        // uploaded, to the slot saved in photoIndex.
        if (requestCode == 274 && resultCode == Activity.RESULT_OK) {
            ArrayList<PhotoItem> photoItems = data.getParcelableArrayListExtra("selectPhotoList");
            if (CommonUtils.isListNotEmpty(photoItems)) {
                String path = photoItems.get(0).getPath();
                uploadPhoto(photoIndex, path);
            }

        }


    }

    @Override
    public void onClick(View v) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.nickname_layout:

                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Looking up the tag first stops repeated taps from stacking a second editor on
                // top of the first.
                Fragment fragment = supportFragmentManager.findFragmentByTag("EditNickFragment");
                if (fragment != null) {
                    return;
                }
                EditNickFragment editNickFragment = new EditNickFragment();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // This fragment is hidden rather than replaced, and the transaction goes on the
                // back stack. The editor's back press after saving pops it and shows this profile
                // again.
                transaction.hide(this);
                transaction.add(R.id.edit_content_layout, editNickFragment, "EditNickFragment");
                transaction.addToBackStack(null);
                transaction.commit();
                activity.setTitle(R.string.edit_nick);
                break;
            case R.id.sign_layout:
                supportFragmentManager = activity.getSupportFragmentManager();
                fragment = supportFragmentManager.findFragmentByTag("EditSignFragment");
                if (fragment != null) {
                    return;
                }
                EditSignFragment editSignFragment = new EditSignFragment();
                transaction = supportFragmentManager.beginTransaction();
                transaction.hide(this);
                transaction.add(R.id.edit_content_layout, editSignFragment, "EditSignFragment");
                transaction.addToBackStack(null);
                transaction.commit();
                activity.setTitle(R.string.edit_sign);
                break;
            case R.id.idx_layout:
                DeviceUtil2.copyToClipboard(getActivity(), String.valueOf(User.get().getIdx()));
                ToastUtils.showToast(R.string.copy_idx_success);
                break;
            case R.id.sex_layout:
                // Gender can only be changed when the cached user allows it. Otherwise only a
                // toast explains why.
                if (!User.get().isCanModGender()) {
                    ToastUtils.showToast(getActivity().getString(R.string.modify_sex_tip));
                    return;
                }
                ModifySexDialogFragment dialogFragment = new ModifySexDialogFragment();
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.add(dialogFragment, ModifySexDialogFragment.class.getSimpleName());
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // is saved. The dismiss listener then passes the chosen value to updateSex.
                ft.commitAllowingStateLoss();
                dialogFragment.addDismissListener(this::updateSex);
                break;
            case R.id.head:
                photoIndex = 0;
                requestPermissions();
                break;
            case R.id.head2:
                photoIndex = 1;
                requestPermissions();
                break;
            case R.id.head3:
                photoIndex = 2;
                requestPermissions();
                break;
            case R.id.phone_layout:
                // Tourists are sent to the account-binding dialog. Other users get the
                // phone-binding dialog, and only while this fragment is still attached.
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else if (isAdded()) {
                    DialogUtil.showBindPhoneDialog(getParentFragmentManager());
                }
                break;
            case R.id.real_name_layout:
                if (user.isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    // Real-name verification needs a bound phone first. The isAuditFlag extra is
                    // true when the current real-name status is 0.
                    if (!user.isBindPhone()) {
                        new AlertDialog.Builder(activity).setMessage(R.string.auth_tip)
                                .setPositiveButton(R.string.i_know, null).show();
                    } else {
                        Intent intent = new Intent(activity, RealNameActivity.class);
                        intent.putExtra("isAuditFlag", user.getRealNameAuth().getStatus() == 0);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateSex(int which) {
        // A value of 1 shows the boy label; any other value shows the girl label.
        binding.sexText.setText(which == 1 ? getActivity().getString(R.string.boy) : getActivity().getString(R.string.girl));
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Both permissions must be granted before the picker opens. PermissionX shows the reason
        // dialog after a denial and the settings dialog after a permanent denial.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onExplainRequestReason((explainScope, deniedList) -> explainPhotoPermission(explainScope, deniedList))
                .onForwardToSettings((forwardScope, deniedList) -> explainSettingsPermission(forwardScope, deniedList))
                .request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
    }

    private void explainPhotoPermission(ExplainScope explainScope, List<String> deniedList) {
        String message = getString(R.string.permission_upload_photo);
        String positive = getString(R.string.ok);
        String negative = getString(R.string.cancel);
        explainScope.showRequestReasonDialog(deniedList, message, positive, negative);
    }

    private void explainSettingsPermission(ForwardScope forwardScope, List<String> deniedList) {
        String message = getString(R.string.permission_setting);
        String positive = getString(R.string.ok);
        String negative = getString(R.string.cancel);
        forwardScope.showForwardToSettingsDialog(deniedList, message, positive, negative);
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            openPhotoPicker();
        } else {
            ToastUtils.showToast(R.string.no_permission);
        }
    }

    /**
     * Returns the first photo whose position field matches, or null when no photo has that
     * position.
     */
    private String getPhotoUrlAt(List<UserPhoto> photoList, int position) {
        for (UserPhoto userPhoto : photoList) {
            if (userPhoto.getPosition() == position) {
                return userPhoto.getPhoto();
            }
        }
        return null;
    }

    private boolean hasPendingAudit(List<UserPhoto> userPhotos) {
        if (userPhotos != null) {
            for (UserPhoto photo : userPhotos) {
                if (photo.getAuditStatus() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneBindInfo phoneBindInfo) {

        if (phoneBindInfo.isBind()) {
            // Only a successful bind updates the cached phone number and locks the row. An unbind
            // event changes nothing.
            user.setPhoneNum(phoneBindInfo.getPhoneNum());
            user.setBindPhone(true);
            showPhoneBound();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditNick editNick) {
        // The nickname in the cache and on screen only changes when the event reports success.
        if (editNick.isSuccess()) {
            ToastUtils.showToast(R.string.change_success);
            User.get().setNick(editNick.getNick());
            binding.nicknameText.setText(editNick.getNick());
        } else {
            ToastUtils.showToast(R.string.change_fail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditSign editSign) {
        if (editSign.isSuccess()) {
            ToastUtils.showToast(R.string.change_success);
            User.get().setSign(editSign.getSign());
            binding.signText.setText(editSign.getSign());
        } else {
            ToastUtils.showToast(R.string.change_fail);
        }
    }

    private void showPhoneBound() {
        // A bound phone disables the row and shows the masked number in green.
        binding.phoneRow.setEnabled(false);
        binding.phoneText.setText(CommonUtils.maskPhoneNumber(user.getPhoneNum()));
        binding.phoneText.setTextColor(Color.parseColor("#2ac800"));
    }
}
