/*
 * Loads the saved account list from KvStore as JSON into accounts, shows it through
 * LoginUserListAdapter, and acts on the adapter's row and delete callbacks. The adapter gets the
 * same list object, so removing from accounts and notifying is enough to refresh it. Subclasses
 * supply onLogin.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalveren.miaolive.callback.ItemClickListener;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.ui.adapter.LoginUserListAdapter;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.KvStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the accounts saved under "login_user". Tapping a row hands its name and saved
 * password to onLogin and closes the list; the delete button removes the account from the saved
 * list, and the list closes once it is empty.
 */
public abstract class LoginUserPopup extends PopupWindow implements ItemClickListener {

    private final List<AddUserInfo> accounts = new ArrayList<>();
    private final LoginUserListAdapter adapter;

    public LoginUserPopup(Activity activity) {
        super(activity);
        // An empty string means no saved accounts, and the JSON parse is skipped. onDeleteClick
        // writes the same empty value when the last account goes, so reading and writing agree.
        String saved = KvStore.getString2("login_user", "");
        if (!"".equals(saved)) {
            accounts.addAll(JsonUtil.toList(saved, AddUserInfo[].class));
        }
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter = new LoginUserListAdapter(accounts);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a non-null background lets a tap outside or
        // the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Called with the chosen account; the password is empty when it was not remembered.
     */
    public abstract void onLogin(String user, String pwd);

    @Override
    public void onItemClick(int position) {
        // Positions can be stale after a delete, so out-of-range ones are ignored instead of
        // throwing.
        if (position < 0 || position >= accounts.size()) {
            return;
        }
        AddUserInfo info = accounts.get(position);
        // A null saved password becomes an empty string before it reaches onLogin.
        onLogin(info.getUser(), info.getPwd() == null ? "" : info.getPwd());
        dismiss();
    }

    @Override
    public void onDeleteClick(int position) {
        if (position < 0 || position >= accounts.size()) {
            return;
        }
        accounts.remove(position);
        // The remaining list is saved at once, so a delete persists even if the popup closes
        // without a login. For example, deleting the only account writes the empty string and then
        // closes the list.
        KvStore.putString2("login_user", accounts.isEmpty() ? "" : new Gson().toJson(accounts));
        adapter.notifyDataSetChanged();
        if (accounts.isEmpty()) {
            dismiss();
        }
    }
}
