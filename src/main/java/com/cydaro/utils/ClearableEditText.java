package com.cydaro.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cydaro.R;

/**
 * Edit box with a clear button on its right (layout clearable_edit_text). The button shows while
 * the box holds text and clear state is on (the default); tapping it empties the box.
 */
public class ClearableEditText extends RelativeLayout {

	private EditText mEditText;
	private View mClearBtn;
	private boolean mClearState = true;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.clearable_edit_text, this, true);
		mEditText = (EditText) findViewById(R.id.clearable_edit);
		mClearBtn = findViewById(R.id.clearable_button_clear);
		mClearBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditText.setText("");
			}
		});
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateClearButton();
			}
		});
		updateClearButton();
	}

	public EditText getEditText() {
		return mEditText;
	}

	public Editable getText() {
		return mEditText.getText();
	}

	public void setText(String text) {
		mEditText.setText(text);
	}

	/** Turns the clear button on or off; off hides it whatever the text. */
	public void setClearState(boolean clearState) {
		mClearState = clearState;
		updateClearButton();
	}

	private void updateClearButton() {
		boolean show = mClearState && mEditText.getText().length() > 0;
		mClearBtn.setVisibility(show ? VISIBLE : GONE);
	}
}
