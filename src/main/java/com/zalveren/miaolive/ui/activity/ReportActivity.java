/*
 * Shows a list of five report reasons and enables the confirm button once one is picked.
 * Submitting checks connectivity, then either shows a network error or shows a success toast and
 * finishes. A separate link opens a complaint site in WebActivity.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.app.ui.activity.TitleConfig;
import com.tg.base.common.NetworkUtils;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.ui.adapter.ReportReasonAdapter;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报
 */
public class ReportActivity extends BaseActivity {

    /**
     * Row id of the last clicked reason, passed to the adapter so it can mark the selection.
     */
    private long selectedReasonId;
    private ReportReasonAdapter reasonAdapter;
    private List<String> reasons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        reasons = new ArrayList<>();
        loadReasons();
        Button confirmButton = (Button) findViewById(R.id.report_button);
        ListView reasonList = (ListView) findViewById(R.id.reason_list);
        styleConfirmButton(confirmButton);
        reasonList.setAdapter(reasonAdapter);

        // The confirm button is passed in so the first pick can enable it; until then it keeps
        // whatever state the layout gives it.
        reasonList.setOnItemClickListener((parent, view, position, id) -> onReasonSelected(confirmButton, parent, view, position, id));
        confirmButton.setOnClickListener(v -> onReportSubmit(v));
        findViewById(R.id.tv_12318).setOnClickListener(v -> openComplaintSite(v));
    }

    private void onReasonSelected(Button confirmButton, AdapterView<?> parent, View view, int position, long id) {
        confirmButton.setEnabled(true);
        selectedReasonId = id;
        // The adapter receives the row id from the click, not the position argument.
        reasonAdapter.setSelectedPosition(selectedReasonId);
        reasonAdapter.notifyDataSetChanged();
    }

    private void onReportSubmit(View v) {
        // With no network the activity stays open so the user can try again.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(getString(R.string.network_error));
        } else {
            ToastUtils.showToast(R.string.report_success);finish();
        }
    }

    private void openComplaintSite(View v) {
        WebActivity.startIntent(this, "http://jbts.mct.gov.cn/");
    }

    /**
     * Must run before setAdapter in onCreate, because reasonAdapter is null until it is created
     * here. The list is filled after the adapter is built with it, and the notify call at the end
     * follows all five additions.
     */
    private void loadReasons() {
        reasonAdapter = new ReportReasonAdapter(reasons);
        reasons.add(getString(R.string.reason_sex));
        reasons.add(getString(R.string.reason_politics));
        reasons.add(getString(R.string.reason_copyright));
        reasons.add(getString(R.string.reason_ad));
        reasons.add(getString(R.string.reason_other));
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * 用于对Button中的文字进行替换和样式设置
     */
    private void styleConfirmButton(Button button) {
        //获取确认按钮的文字
        String report = getString(R.string.report_confirm);
        //构建可变字符串
        SpannableStringBuilder spannable = new SpannableStringBuilder("@ " + report);
        //创建ImageSpan，用图片替换@字符
        ImageSpan imageSpan = new ImageSpan(this, R.drawable.icon_report);
        //从spannable字符串的0--1索引处替换图片
        //Spannable.SPAN_INCLUSIVE_EXCLUSIVE包括起始边界，不包括结束边界
        spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置button的文字
        button.setText(spannable);
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.report_title);
    }
}
