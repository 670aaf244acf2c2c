/*
 * Collects a name, phone number, nation and ID number for a manual real-name check, and on the
 * Next button hands them as extras to ManMadeAuthFinishActivity. onViewCreated binds the inputs,
 * sets their texts and registers the fragment on the default EventBus. onClick then reads those
 * inputs in that state. onEvent closes the hosting activity on the main thread once
 * HuManAuthSuccessInfo arrives. The input fields exist only after onViewCreated, and onClick reads
 * them with no null check.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.ui.activity.ManMadeAuthFinishActivity;
import com.zalveren.miaolive.util.IdCardUtil;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of the manual real-name check: name, phone, nation and ID number. The photos are
 * taken in ManMadeAuthFinishActivity, which posts HuManAuthSuccessInfo once they are submitted;
 * the hosting screen then closes.
 */
public class ManMadeAuthFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated and read by onClick; null until the view exists.
     */
    private EditText nameInput;
    private EditText phoneInput;
    private EditText idCardInput;
    private RadioButton mainlandButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_man_made_auth, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameInput = view.findViewById(R.id.et_man_made_name);
        phoneInput = view.findViewById(R.id.et_man_made_phone);
        idCardInput = view.findViewById(R.id.et_man_made_id_card);
        mainlandButton = view.findViewById(R.id.rb_man_made_mainland);
        // The overseas button is not kept: the nation comes only from whether mainlandButton is
        // checked, so anything but mainland counts as 1.
        RadioButton overseasButton = view.findViewById(R.id.rb_man_made_overseas);
        nameInput.setHint(R.string.input_name2);
        phoneInput.setHint("请输入手机号");
        idCardInput.setHint("请输入证件号码");
        mainlandButton.setText("中国大陆");
        overseasButton.setText("其他国家或地区");
        Button nextButton = view.findViewById(R.id.btn_man_made_next);
        nextButton.setText("下一步");
        nextButton.setOnClickListener(this);
        // EventBus throws if the same subscriber registers twice, so this check stops a second
        // onViewCreated (a recreated view) from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Inputs are trimmed, so a field holding only spaces counts as empty below.
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String idCard = idCardInput.getText().toString().trim();
        // Checks run in order (name, phone, then ID number), so only the first missing value is
        // reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(R.string.input_name2);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        // 0 is the mainland, where the ID card number is checked here; other nations pick an ID
        // type on the next screen.
        int nation = mainlandButton.isChecked() ? 0 : 1;
        // A false result just returns and leaves the user on this screen; for nation 1 the number
        // is passed on unchecked, even when empty.
        if (nation == 0 && !IdCardUtil.checkIdNumber(requireActivity(), idCard)) {
            return;
        }
        // Reached only when name and phone are non-empty and, for the mainland, the ID number
        // passed; the four values travel under these extra keys.
        Intent intent = new Intent(getActivity(), ManMadeAuthFinishActivity.class);
        intent.putExtra("nation", nation);
        intent.putExtra("realName", name);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("idCardNum", idCard);
        startActivity(intent);
    }

    /**
     * The photos were submitted: the check now waits for review, so the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuManAuthSuccessInfo info) {
        // getActivity is null once the fragment is detached, so a late event finishes nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
