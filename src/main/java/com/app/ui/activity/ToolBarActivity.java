/*
 * Wraps every layout passed to setContentView inside a shared toolbar layout. It sends all title
 * setters to the toolBarTitle text view instead of the toolbar's own title. The toolbar becomes
 * the support action bar, with an up arrow unless that is turned off, and pressing the arrow
 * finishes the activity.
 */
package com.app.ui.activity;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.app.ui.R;

public class ToolBarActivity extends MobileActivity {
    /**
     * app bar
     */
    protected Toolbar toolbar;

    /**
     * 中间内容区
     */
    protected ViewGroup mContainer;
    /**
     * 标题
     */
    protected TextView toolBarTitle;
    /**
     * 支持actionBar
     */
    protected ActionBar actionBar;
    /**
     * 显示返回按钮
     */
    private boolean showArrow = true;

    @Override
    public void setContentView(int layoutResID) {
        // The base layout is inflated first so that mContainer exists; the subclass layout is then
        // attached inside it.
        initContentView();
        getLayoutInflater().inflate(layoutResID, mContainer, true);
    }

    protected void initContentView() {
        super.setContentView(R.layout.toolbar_activity);
        mContainer = findViewById(R.id.container);
        toolbar = findViewById(R.id.toolbar);
        toolBarTitle = findViewById(R.id.toolbar_title);
        // Clears the toolbar's built-in title so that only toolBarTitle shows text.
        toolbar.setTitle("");
        setTitle(initTitle());
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // showArrow is read only here, so setShowArrow must be called before setContentView to
        // have any effect.
        if (actionBar != null && showArrow) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected TitleConfig initTitle() {
        return new TitleConfig("");
    }

    public void setTitle(TitleConfig titleConfig) {
        if (titleConfig == null) return;
        setTitle(titleConfig.getTitle(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        // toolBarTitle is null until initContentView runs, so title calls made earlier are
        // ignored.
        if (toolBarTitle == null) return;
        toolBarTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        if (toolBarTitle == null) return;
        toolBarTitle.setText(titleId);
    }


    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
