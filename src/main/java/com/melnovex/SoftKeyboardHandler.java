/*
 * Shows or hides the soft keyboard for a window, getting the input method service from the
 * window's own context and using the window's decor view as the target.
 */
package com.melnovex;

import android.content.Context;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardHandler 
{
	public void onShowKeyboard( Window window )
	{
		getInputMethodManager( window ).showSoftInput( window.getDecorView(), InputMethodManager.SHOW_FORCED );
	}

	public void onHideKeyboard( Window window )
	{
		getInputMethodManager( window ).hideSoftInputFromWindow( window.getDecorView().getWindowToken(), 0 );
	}

	private InputMethodManager getInputMethodManager( Window window )
	{
		return (InputMethodManager) window.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
	}
}
