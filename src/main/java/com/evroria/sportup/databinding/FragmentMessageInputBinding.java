/*
 * Binds the fragment_message_input layout to typed references for its text field and two image
 * buttons, under a RelativeLayout root. The one-argument inflate delegates to the three-argument
 * form, which inflates the layout and then calls bind. bind resolves every child by ID and builds
 * the instance only when all three are present. Otherwise it throws, naming the first missing ID.
 */
package com.evroria.sportup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroria.sportup.R;

public final class FragmentMessageInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton openEmojiKeyboard;

  @NonNull
  public final ImageButton sendMessage;

  private FragmentMessageInputBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull ImageButton openEmojiKeyboard,
      @NonNull ImageButton sendMessage) {
    this.rootView = rootView;
    this.editText = editText;
    this.openEmojiKeyboard = openEmojiKeyboard;
    this.sendMessage = sendMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent shape the root's layout
    // parameters. Attaching is a separate step, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. The order is edit_text, open_emoji_keyboard, then send_message. If the emoji
    // button is absent, send_message is never checked.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.open_emoji_keyboard;
      ImageButton openEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (openEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.send_message;
      ImageButton sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      return new FragmentMessageInputBinding((RelativeLayout) rootView, editText,
          openEmojiKeyboard, sendMessage);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. For
    // example, a missing send_message is reported by that name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
