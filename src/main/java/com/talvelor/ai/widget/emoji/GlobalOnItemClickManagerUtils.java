/*
 * Provides a shared source of click listeners that turn taps on the emoji grid into edits of one
 * attached EditText. attachToEditText must be called before any grid item is clicked, because the
 * listener reads mEditText at click time without a null check. Re-attaching therefore redirects
 * every listener already handed out.
 */
package com.talvelor.ai.widget.emoji;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.talvelor.ai.widget.emoji.adapter.EmotionGridViewAdapter;

public class GlobalOnItemClickManagerUtils {
    /**
     * Created lazily by getInstance and then reused for every caller.
     */
    private static GlobalOnItemClickManagerUtils instance;
    private EditText mEditText;

    public static GlobalOnItemClickManagerUtils getInstance() {
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    public void attachToEditText(EditText edittext) {
        mEditText = edittext;
    }

    /**
     * Each call returns a new listener object, but all of them write to the same mEditText.
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                Adapter adapter = parent.getAdapter();
                // Clicks from adapters of any other type are ignored.
                if (adapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter mAdapter = (EmotionGridViewAdapter) adapter;
                    // 最后一项是退格键
                    if (position == mAdapter.getCount() - 1) {
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        // The adapter item is used as an index into EmojiconData.EMOJI_DATA.
                        String emojiCode = EmojiconData.EMOJI_DATA[mAdapter.getItem(position)].getEmoji();
                        int index = mEditText.getSelectionStart();
                        // Example: for text "ab" with the cursor at 1 and a two-char emoji, the
                        // text becomes "a" + emoji + "b", and setSelection puts the cursor at 3,
                        // right after the emoji. setText replaces the whole content with plain
                        // text, so existing spans are lost.
                        StringBuilder stringBuilder = new StringBuilder(mEditText.getText().toString());
                        stringBuilder.insert(index, emojiCode);
                        mEditText.setText(stringBuilder.toString());
                        mEditText.setSelection(index + emojiCode.length());
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        };
    }
}
