/*
 * A PIN entry made of a row of non-focusable digit boxes, with a transparent, cursorless, numeric
 * EditText stacked on top to receive all typing. Attributes set the box count, the text size, the
 * masking mode and the drawables for the active and filled boxes. They must be read before
 * initViews builds the boxes. A TextWatcher on the hidden field mirrors each typed or deleted
 * character into the box at the same index, moves the active background and masks digits. When the
 * last digit is typed it hides the keyboard and passes the whole text to the completion listener.
 */
package com.valberix.mobile.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.config.ConfigAttrs;
import com.valberix.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordEditText extends RelativeLayout
{

	/**
	 * Default box count, replaced by readAttributes before the boxes are built.
	 */
	private int digitCount = 4;

	/**
	 * Passed to setTextSize, so it is in scaled pixels; readAttributes falls back to 35 rather
	 * than this 40.
	 */
	private int digitTextSize = 40;

	private boolean delayedMask = true;

	/**
	 * Drawable for the box waiting for the next digit; inputedBackground is used for every other
	 * box.
	 */
	private int inputingBackground = R.drawable.bg_inputing;

	private int inputedBackground = R.drawable.bg_inputed;

	private List<EditText> digitBoxes;
	private EditText hiddenInput;
	private OnCompleteListener completeListener;
	private Context context;

	public interface OnCompleteListener
	{
		void onComplete(String password);
	}

	public void setOnCompleteListener(OnCompleteListener onCompleteListener)
	{
		this.completeListener = onCompleteListener;
	}

	public PasswordEditText(Context context)
	{
		this(context, null);
	}

	public PasswordEditText(Context context, AttributeSet attr)
	{
		this(context, attr, 0);
	}

	public PasswordEditText(Context context, AttributeSet attr, int defStyleAttr)
	{
		super(context, attr, defStyleAttr);
		this.context = context;
		readAttributes(attr, defStyleAttr);
		initViews();
		initTextWatcher();
	}

	private void initTextWatcher()
	{
		hiddenInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, int before, int count)
			{
				// Only a one-character insert or a one-character delete updates the boxes; any
				// other edit, such as several characters inserted at once, leaves them unchanged.
				if (before == 0 && count == 1)
				{
					// start is the character's index in the hidden text; typing the third digit
					// gives start 2 and fills box 2.
					digitBoxes.get(start).setText(s.subSequence(start, start + 1));
					digitBoxes.get(start).setBackgroundResource(0);
					digitBoxes.get(start).setBackgroundResource(inputedBackground);
					int nextStart = start + 1;
					// After the last box (start equal to digitCount - 1) no box is left to
					// activate, so the keyboard is hidden and the full text is reported.
					if (nextStart < digitBoxes.size())
					{
						digitBoxes.get(nextStart).setBackgroundResource(inputingBackground);
					}
					else
					{
						InputMethodManager inputMannger = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMannger.hideSoftInputFromWindow(hiddenInput.getWindowToken(), 0);
						if (completeListener != null)
						{
							completeListener.onComplete(s.toString());
						}
					}

					// When delayedMask is true the new digit is shown for 500 ms before being
					// masked, and the previous digit, if still shown plainly, is masked at once;
					// when it is false the new digit is masked at once.
					if (delayedMask)
					{
						// start is final, so the delayed runnable masks the same box that was just
						// filled.
						digitBoxes.get(start).postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								digitBoxes.get(start).setTransformationMethod(
										PasswordTransformationMethod.getInstance());
							}
						}, 500);
					}
					else
					{
						digitBoxes.get(start).setTransformationMethod(PasswordTransformationMethod.getInstance());
					}
					// This check matches only boxes that a deletion set to
					// HideReturnsTransformationMethod; boxes never deleted from rely on their own
					// 500 ms runnable.
					if (delayedMask && start > 0)
					{
						if (digitBoxes.get(start - 1).getTransformationMethod() instanceof HideReturnsTransformationMethod)
						{
							digitBoxes.get(start - 1).setTransformationMethod(
									PasswordTransformationMethod.getInstance());
						}
					}
				}
				else if (before == 1 && count == 0)
				{
					// Clears the box for the deleted index and returns it to plain text, so a
					// digit typed into it again is visible until it is masked.
					digitBoxes.get(start).setText("");
					digitBoxes.get(start).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Every box gets the filled background, and then the cleared box is marked as
					// the active one.
					for (EditText box : digitBoxes)
					{
						box.setBackgroundResource(0);
						box.setBackgroundResource(inputedBackground);
					}
					digitBoxes.get(start).setBackgroundResource(inputingBackground);
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	public static int dpToPx(Context context, float dpValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel; 15 dp at
		// density 2.75 gives 41.25 + 0.5, which truncates to 41.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int pxToDp(Context context, float pxValue)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	private int getScreenWidth(Context context)
	{
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	private void readAttributes(AttributeSet attr, int defStyle)
	{
		final TypedArray ta = context.getTheme().obtainStyledAttributes(attr, ConfigAttrs.Styleable.PasswordEditText,
				defStyle, 0);
		// Attributes are read by index in the styleable array: 0 is the filled drawable, 1 the
		// active drawable, 2 the count, 3 the text size and 4 the delayed masking.
		digitCount = ta.getInt(2, 4);
		digitTextSize = ta.getInt(3, 35);
		delayedMask = ta.getBoolean(4, true);
		inputingBackground = ta.getResourceId(1, R.drawable.bg_inputing);
		inputedBackground = ta.getResourceId(0, R.drawable.bg_inputed);

	}

	private void initViews()
	{
		LinearLayout passwordLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		passwordLayout.setLayoutParams(layoutParams);
		passwordLayout.setOrientation(LinearLayout.HORIZONTAL);
		passwordLayout.setGravity(Gravity.CENTER_VERTICAL);

		digitBoxes = new ArrayList<>();
//		add digit box
		LinearLayout.LayoutParams digitLP = new LinearLayout.LayoutParams(
				getScreenWidth(context) / 5 - dpToPx(context, 15),
				getScreenWidth(context) / 5 - dpToPx(context, 15));
		// Boxes are squares one fifth of the screen width less 15 dp; a 1080 px screen at density
		// 3 gives 216 - 45 = 171 px per side, with 10 dp left, right and bottom margins.
		digitLP.setMargins(dpToPx(context,10), dpToPx(this.context, 0), dpToPx(this.context, 10), dpToPx(this.context, 10));
		for (int i = 0; i < digitCount; i++)
		{
			EditText digitBox = new EditText(this.context);
			digitBox.setLayoutParams(digitLP);
			digitBox.setBackgroundResource(0);
			digitBox.setBackgroundResource(R.drawable.bg_inputed);
			digitBox.setGravity(Gravity.CENTER);
			digitBox.setTextSize(digitTextSize);
			digitBox.setPadding(0, 1, 0, 1);
			// Boxes cannot take focus, so taps and key input reach the hidden field stacked above
			// them.
			digitBox.setFocusable(false);
			digitBoxes.add(digitBox);
			passwordLayout.addView(digitBox);
		}
		// Box 0 starts as the active one; a count of 0 from the attributes makes this get throw
		// IndexOutOfBoundsException.
		digitBoxes.get(0).setBackgroundResource(inputingBackground);

//		layout parameters for hidden input
		LinearLayout.LayoutParams hiddenLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		hiddenInput = new EditText(this.context);
		hiddenInput.setLayoutParams(hiddenLp);
		hiddenInput.setCursorVisible(false);
		hiddenInput.setBackgroundResource(0);
		// The field is fully transparent but still fills the parent, so it covers the boxes and
		// takes taps and typing while the boxes show the text.
		hiddenInput.setAlpha(0.0f);
		hiddenInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Capping the length at digitCount keeps every start index in onTextChanged within
		// digitBoxes.
		hiddenInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(digitCount) });
		hiddenInput.setGravity(Gravity.CENTER_VERTICAL);

		addView(passwordLayout);
		// Adding it after the box row places it on top in the RelativeLayout.
		addView(hiddenInput);
	}
}
