/*
 * Builds a gift picker in code and fills it from the cached gift list or, when that is empty, from
 * a server request. initViewsForSend must run before any gift can show, because it creates the
 * adapter that showGifts refreshes. The gifts field is the one list the adapter reads, so
 * showGifts changes its contents in place. The selection lives in selectedGift and is drawn by the
 * adapter on each rebind, and a pending request is dropped when the panel leaves the window.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemGiftBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The gift picker of the lottery screen: a title row with a close button, a grid of the gift list
 * and a confirm button. A tap on a gift selects it and tells the listener at once; the confirm
 * button hides the panel and hands the selection on.
 */
public class GiftPanel extends LinearLayout {

    public interface OnGiftListener {
        /** The close button was tapped; the panel is already gone. */
        void onClose();

        /** A gift was tapped in the grid. */
        void onGiftSelected(Gift gift);

        /** The confirm button was tapped; gift is the selection, or null when none was made. */
        void onGiftConfirmed(Gift gift);
    }

    /**
     * Handed to the adapter by reference; only its contents are replaced, never the list itself,
     * so the adapter always sees the latest gifts.
     */
    private final List<Gift> gifts = new ArrayList<>();
    private OnGiftListener onGiftListener;
    /**
     * Null until the first tap; the adapter compares each cell with it by reference.
     */
    private Gift selectedGift;
    private LotteryGiftAdapter adapter;
    /**
     * The server request of loadGifts, if one was made; it is kept only so onDetachedFromWindow
     * can dispose of it.
     */
    private Disposable mDisposable;

    public GiftPanel(Context context) {
        this(context, null);
    }

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds the panel. fiveHundred marks the panel of the 500x lottery tab, whose title says so;
     * the other panel picks the gift of the send-gift lottery tab.
     */
    public void initViewsForSend(boolean fiveHundred) {
        // Clears earlier children so a second call rebuilds the panel instead of adding a second
        // copy; the adapter is made anew each time, while gifts keeps its contents.
        removeAllViews();
        Context context = getContext();

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(fiveHundred ? R.string.lottery_gift_panel_five_hundred : R.string.lottery_gift_panel_send);
        // Width 0 with weight 1 lets the title take all the space the close text leaves, which
        // pushes close to the right end.
        titleRow.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView closeView = new TextView(context);
        closeView.setText(R.string.lottery_gift_panel_close);
        // Hides the panel before telling the listener, so onClose finds it already gone.
        closeView.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (onGiftListener != null) {
                onGiftListener.onClose();
            }
        });
        titleRow.addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Four columns, as in the room gift panel.
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new LotteryGiftAdapter(gifts);
        // The position is the one bound to the tapped cell, used as an index into gifts, the same
        // list the adapter shows.
        adapter.setItemClickListener((view, position) -> selectGift(gifts.get(position)));
        grid.setAdapter(adapter);
        // Height 0 with weight 1 makes the grid fill whatever the title row and the confirm button
        // leave.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        Button confirmButton = new Button(context);
        confirmButton.setText(R.string.lottery_gift_panel_confirm);
        confirmButton.setOnClickListener(v -> {
            setVisibility(View.GONE);
            if (onGiftListener != null) {
                // selectedGift is still null when no gift was tapped; the listener receives that
                // null.
                onGiftListener.onGiftConfirmed(selectedGift);
            }
        });
        addView(confirmButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Runs last, since showGifts needs the adapter created above.
        loadGifts();
    }

    public void setOnGiftListener(OnGiftListener onGiftListener) {
        this.onGiftListener = onGiftListener;
    }

    /**
     * The gifts GiftManager already holds; when it holds none, the list is requested from the
     * server.
     */
    private void loadGifts() {
        List<Gift> list = GiftManager.getInstance().getGifts();
        // A cached list with items is shown at once and no request is made; a null or empty one
        // falls through to the server.
        if (list != null && !list.isEmpty()) {
            showGifts(list);
            return;
        }
        // The result is delivered on the main thread because showGifts touches the adapter; an
        // error is only printed, leaving the grid as it was.
        mDisposable = LiveApi.getGiftList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(giftList -> showGifts(giftList.getGiftList()), Throwable::printStackTrace);
    }

    private void showGifts(List<Gift> list) {
        // A null list leaves the grid empty instead of failing.
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void selectGift(Gift gift) {
        selectedGift = gift;
        // Rebinds every cell, so the old selection loses its mark and the new one gains it in one
        // pass.
        adapter.notifyDataSetChanged();
        if (onGiftListener != null) {
            onGiftListener.onGiftSelected(gift);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a request still in flight, so its result can't reach a panel that is no longer
        // attached.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /** One cell per gift: icon, name and price; the selected gift shows its select mark. */
    private class LotteryGiftAdapter extends BaseAdapter<Gift, ItemGiftBinding> {

        LotteryGiftAdapter(List<Gift> list) {
            super(list, R.layout.item_gift);
        }

        @Override
        protected void convert(ItemGiftBinding binding, Gift item, int position) {
            binding.nameText.setText(item.getName());
            binding.priceText.setText(String.valueOf(item.getPrice()));
            binding.photoImage.setImage(item.getHotIcon());
            // Identity, not equality: only the very object stored by selectGift shows the mark.
            binding.selectImage.setVisibility(item == selectedGift ? View.VISIBLE : View.INVISIBLE);
            // The click is set on every bind with that bind's position and forwarded to the
            // listener the panel gave the adapter.
            binding.getRoot().setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, position);
                }
            });
        }
    }
}
