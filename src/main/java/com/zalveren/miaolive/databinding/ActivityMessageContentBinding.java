/*
 * Abstract binding base for the chat screen: the generated subclass passes in the send button, the
 * message field, the input row, the chat list and the swipe-refresh container, and one bindable
 * click listener is set through the abstract setClickListener.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zalveren.miaolive.ui.view.SimpleSwipeRefreshLayout;

/**
 * Binding for the activity_message_content layout. Each final field is a view with an id in that layout.
 */
public abstract class ActivityMessageContentBinding extends ViewDataBinding {
  @NonNull
  public final View btSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ListView lvChat;

  @NonNull
  public final SimpleSwipeRefreshLayout swipeRefresh;

  /**
   * Null until setClickListener is called; getClickListener returns it as stored.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The five views are stored as given, each in the field of the same name.
   */
  protected ActivityMessageContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btSend,
      EditText etMessage,
      LinearLayout inputLayout,
      ListView lvChat,
      SimpleSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSend = btSend;
    this.etMessage = etMessage;
    this.inputLayout = inputLayout;
    this.lvChat = lvChat;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
