/*
 * Builds one horizontal login row in code: a weighted EditText that takes the leftover width, then
 * a delete icon and a right-hand icon, each a 36dp square. Callers reach the public children
 * directly, for instance to read the text or show the delete icon. The right icon's image comes
 * from initImgRes, and its taps go through OnImgClickListener. setAutoFillHints tags the field for
 * system autofill on API 26 and up.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One login input row: the text field, a delete button and a right-hand icon (the account
 * drop-down arrow or the password eye). Tapping the icon toggles its selected state and reports it
 * to the listener.
 */
public class LoginEditView extends LinearLayout {

    /**
     * Public and final so callers attach watchers and read input themselves.
     */
    public final EditText editText;
    /**
     * Starts GONE, and nothing here shows it or clears the text, so the caller owns both.
     */
    public final ImageView delete;
    public final ImageView loginImg2;
    private OnImgClickListener listener;

    public interface OnImgClickListener {
        void onClick(boolean selected);
    }

    public LoginEditView(Context context) {
        this(context, null);
    }

    public LoginEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        // A quarter of the icon size as padding, so each 36dp icon draws its image within the
        // central 18dp.
        int padding = iconSize / 4;

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Zero width with weight 1 gives the field all the width the two icons leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        delete.setPadding(padding, padding, padding, padding);
        delete.setVisibility(GONE);
        addView(delete, new LayoutParams(iconSize, iconSize));

        loginImg2 = new ImageView(context);
        loginImg2.setPadding(padding, padding, padding, padding);
        loginImg2.setOnClickListener(v -> {
            // The selected state flips before the listener runs, so the first tap reports true; a
            // selector drawable passed to initImgRes can show the state.
            v.setSelected(!v.isSelected());
            if (listener != null) {
                listener.onClick(v.isSelected());
            }
        });
        addView(loginImg2, new LayoutParams(iconSize, iconSize));
    }

    /**
     * The right-hand icon.
     */
    public void initImgRes(int resId) {
        loginImg2.setImageResource(resId);
    }

    public void setListener(OnImgClickListener listener) {
        this.listener = listener;
    }

    /**
     * 0 marks the field as a user name, 1 as a password, for the system's autofill.
     */
    public void setAutoFillHints(int type) {
        // Autofill hints exist only from Android O, so earlier versions skip this. Any type other
        // than 1 counts as a user name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setAutofillHints(type == 1 ? View.AUTOFILL_HINT_PASSWORD : View.AUTOFILL_HINT_USERNAME);
            editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        }
    }
}
