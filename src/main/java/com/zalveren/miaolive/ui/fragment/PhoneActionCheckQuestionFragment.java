/*
 * Shows up to three security questions taken from the fragment arguments, collects the answers and
 * posts them, with the signed-in user and the phone, to the bind-mobile question-check endpoint. A
 * successful reply posts a PhoneAction event marking step 2 of the "bind" flow. onViewCreated
 * stores phone and question in fields when the action is "bind". submitCheckQuestion reads those
 * fields when the next button is clicked. A failed request shows its message as a toast.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.Question;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.EditTextWatcher;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

public class PhoneActionCheckQuestionFragment extends BaseFragment {
    private String actionType;
    private String phone;

    private Question question;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone_step3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView question1 = view.findViewById(R.id.question1);
        TextView question2 = view.findViewById(R.id.question2);
        TextView question3 = view.findViewById(R.id.question3);

        TextInputEditText answer1 = view.findViewById(R.id.answer1);
        TextInputEditText answer2 = view.findViewById(R.id.answer2);
        TextInputEditText answer3 = view.findViewById(R.id.answer3);
        Button next = view.findViewById(R.id.next);

        Bundle bundle = getArguments();
        // The assignment inside the condition stores actionType as it is tested. Only the "bind"
        // action loads the phone and the questions; for any other action those fields stay null,
        // but the click listener below is still attached.
        if (bundle != null && (actionType = bundle.getString("phone_action")).equals("bind")) {
            phone = bundle.getString("phone");

            // Only answer1 gets the watcher that is handed the next button. The second and third
            // answer fields are not watched.
            answer1.addTextChangedListener(new EditTextWatcher(answer1, null, next));

            question = (Question) bundle.getSerializable("question");
            // Returning here also skips the click listener at the end of the method, so with no
            // question the next button has no handler.
            if (question == null) {
                return;
            }
            question1.setText(question.getOne());
            // An empty second question hides only its answer field; the question2 label is left as
            // the layout set it. For example, getTwo() returning "" gives answer2 GONE.
            if ("".equals(question.getTwo())) {
                answer2.setVisibility(View.GONE);
            } else {
                answer2.setVisibility(View.VISIBLE);
                question2.setText(question.getTwo());
            }
            if ("".equals(question.getThree())) {
                answer3.setVisibility(View.GONE);
            } else {
                answer3.setVisibility(View.VISIBLE);
                question3.setText(question.getThree());
            }
        }

        next.setOnClickListener(v -> submitCheckQuestion(answer1, answer2, answer3, v));
    }

    private void submitCheckQuestion(TextInputEditText answer1,
                                     TextInputEditText answer2,
                                     TextInputEditText answer3,
                                     View v) {
        User user = User.get();
        // With no signed-in user, nothing is sent.
        if (user == null) return;

        // Each question's text travels next to its answer, so a hidden slot sends its empty
        // question text and whatever its answer field holds. RxLife.toMain delivers the result on
        // the main thread, bound to this fragment's lifecycle.
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Account/BindMobileCheckQuestion"))
                .b("userid", user.getUid())
                .b("useridx", user.getIdx())
                .b("phone", phone)
                .b("one", question.getOne())
                .b("answerone", answer1.getText().toString())
                .b("two", question.getTwo())
                .b("answertwo", answer2.getText().toString())
                .b("three", question.getThree())
                .b("answerthree", answer3.getText().toString())
                .b(String.class)
                .to(RxLife.toMain(this))
                .subscribe(this::postPhoneAction, PhoneActionCheckQuestionFragment::showErrorMessage);

    }

    /**
     * The response body is ignored, so any successful reply advances the flow. The activity check
     * drops the event once the fragment is detached.
     */
    private void postPhoneAction(String s) throws Throwable {
        if (getActivity()==null)return;
        PhoneAction phoneAction = new PhoneAction();
        phoneAction.setPhone(phone);
        phoneAction.setAction("bind");
        phoneAction.setStep(2);
        EventBus.getDefault().post(phoneAction);
    }

    /**
     * Error handler shared through PhoneActionCheckQuestionFragmentErrorPredicate: the same as showErrorMessage.
     */
    static boolean onCheckQuestionError(Throwable e) {
        return showErrorMessage(e);
    }

    /**
     * Always returns false; subscribe ignores the value.
     */
    private static boolean showErrorMessage(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
        return false;
    }
}
