/*
 * An input fragment that hands the typed text to a callback set by its parent fragment, then
 * clears the field and hides the keyboard. setCallBack must be called for a send to do anything
 * beyond hiding the keyboard.
 */
package com.evroria.sportup.Fragments.Room.Chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.Utils.KeyboardUtils;
import com.evroria.sportup.databinding.FragmentMessageInputBinding;

import java.util.function.Consumer;

public class MessageInput extends Fragment {
    private FragmentMessageInputBinding mBinding;
    private Consumer<String> callBack;

    public void setCallBack(Consumer<String> callBack){
        this.callBack = callBack;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBinding = FragmentMessageInputBinding.inflate(inflater, container, false);
        if(getActivity()!= null) {
            // The click listener is attached only when the fragment has an activity at view
            // creation.
            mBinding.sendMessage.setOnClickListener(v -> {
                if(callBack != null) {
                    callBack.accept(mBinding.editText.getText().toString());
                    // The field is cleared only after a callback has received the text; with no
                    // callback the text stays, but the keyboard is still hidden.
                    clear();
                }
                KeyboardUtils.hideKeyboard(getView());
            });
        }
        return mBinding.getRoot();
    }

    public void setText(String text){
        // A null value is ignored, so the field keeps its current text.
        if(text != null)
        mBinding.editText.setText(text);
    }
    public void clear(){
        setText("");
    }
}
