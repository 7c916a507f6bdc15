/*
 * Lets subclasses change a view's visibility, a TextView's text or an ImageView's drawable even
 * before that view can be found. Each lazySet* call applies the change at once when getViewById
 * finds the view. Otherwise it stores the matching invok* method, looked up by reflection, in
 * invokes and its ArgMap in invokeArgs, both under the same key. onStart replays the stored calls
 * in queue order and then empties both maps. Each lazySet* and its invok* must agree on the ArgMap
 * key names such as "viewId".
 */
package com.valberix.mobile.android.aframe.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.widget.slidingmenu.app.SlidingFragmentActivity;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些view的操作，如果再onStart之前就会报NullPointerException异常。主要原因是view没有初始化完成，所以只有等到view初始化完成再进行操作即可。lazyinvok提供了几个方法将view操作延后执行，保证在onStart之前可以对view进行基本的操作。支持的操作有：设置View是否可视，设置TextView的显示文本，设置ImageView的显示图片等。
 */
public abstract class LazyInvokActivity extends SlidingFragmentActivity {

	
	/**
	 * Queued calls keyed by method name plus the JSON of their arguments; LinkedHashMap replays
	 * them in queued order, and re-adding an equal key moves it to the last slot.
	 */
	private Map<String,Method> invokes = new LinkedHashMap<String, Method>();
	/**
	 * Holds the arguments for the same keys as invokes; a method queued with a null ArgMap has no
	 * entry here.
	 */
	private Map<String,ArgMap> invokeArgs = new LinkedHashMap<String, ArgMap>();
	
	@Override
	protected void onStart() {
		// Replay runs before super.onStart, so the queued view changes are in place before the
		// superclass's start handling.
		invokeLazyControls();
		super.onStart();
	}
	
	/**
	 * 前面addInvokeMethod方法已经调用，所以不用再方法内进行判断。
	 */
	private void invokeLazyControls(){
		try {
			// Queued entries are cleared after each replay, so a later onStart does not apply them again.
			for (Map.Entry<String, Method> entry : invokes.entrySet()) {
				String key = entry.getKey();
				Method method = entry.getValue();
				ArgMap arg = invokeArgs.get(key);
				// A missing entry means the call was queued without arguments, so it is invoked
				// with none; every lazySet* here queues an ArgMap and takes the other branch.
				if(arg == null){
					method.invoke(this);
				}else{
					method.invoke(this,arg);
				}
			}
		} catch (Exception e) {
			// One failing call stops the loop, so entries queued after it are skipped.
			Log.e("exception", e.getMessage(),e);
		} finally {
			// Runs after success and failure alike, so entries skipped by an exception are dropped
			// rather than kept for a later onStart.
			invokes.clear();
			invokeArgs.clear();
		}
	}
	
	/**
	 * A null method, which getInvokMethod returns when the lookup fails, is ignored. For a
	 * repeated key, the newer ArgMap replaces the stored one.
	 */
	protected void addInvokeMethod(Method invokeMethod,ArgMap arg){
		if(null == invokeMethod)
			return ;
		final String methodInvokKey = buildMethodInvokeKey(invokeMethod, arg);
		if(TextUtils.isEmpty(methodInvokKey)) return ;
		invokes.remove(methodInvokKey);
		invokes.put(methodInvokKey, invokeMethod);
		if(null != arg ){
			invokeArgs.put(methodInvokKey, arg);
		}
	}
	
	/**
	 * Two requests share a key only when the name and every argument match. For example,
	 * lazySetVisibility(5, View.GONE) twice queues one call, while GONE and then VISIBLE for view
	 * 5 give two keys and both run in that order.
	 */
	private String buildMethodInvokeKey(final Method method,final ArgMap arg){
		String result = null;
		if(null != method){
			result = method.getName();
			if(null != arg){
				result += arg.toJson();
			}
		}
		return result;
	}
	
	protected ArgMap buildArgMap(){
		return new ArgMap();
	}
	
	/**
	 * Finds a public method, declared or inherited, on the runtime class that takes a single
	 * ArgMap; it logs and returns null when there is none.
	 */
	protected Method getInvokMethod(String name){
		Method m = null;
		try {
			m = getClass().getMethod(name, ArgMap.class);
		} catch (NoSuchMethodException e) {
			Log.e("exception", e.getMessage(), e);
		}
		return m;
	}
	
	/**
	 * 延迟设置图片信息，如果view已就绪直接执行设置。否则等待onStart事件调用前执行
	 * @param viewId
	 * @param drawable
	 */
	public void lazySetIcon( Integer viewId ,Drawable drawable ){
		// A null id or drawable is dropped, not queued.
		if(viewId == null || drawable == null){
			return ;
		}
		final Method method = getInvokMethod("invokeSetIcon");
		final ArgMap arg = buildArgMap().putArg("viewId", viewId).putArg("icon", drawable);
		// Checks the specific target view: the change applies now only if it is already findable,
		// otherwise it waits for onStart.
		if(null != getViewById(viewId) ){
			invokeSetIcon(arg);
		}else{
			addInvokeMethod(method, arg);
		}
	}
	
	/**
	 * view显示与隐藏的操作
	 * @param viewId
	 * @param visibility
	 */
	public void lazySetVisibility(Integer viewId , Integer visibility){
		final Method method = getInvokMethod("invokSetVisibility");
		final ArgMap arg = buildArgMap().putArg("viewId", viewId).putArg("visibility", visibility);
		if(null != getViewById(viewId) ){
			invokSetVisibility(arg);
		}else{
			addInvokeMethod(method, arg);
		}
	}
	
	/**
	 * 设置TextVie text是一个string类型的参数。
	 * @param viewId
	 * @param stringText
	 */
	public void lazySetTextViewText(Integer viewId,String stringText){  
		// Both text overloads use the same invok method; only the ArgMap key, stringText or
		// stringId, differs, which also keeps their queue keys apart.
		final Method method = getInvokMethod("invokSetTextViewText");
		final ArgMap arg = buildArgMap().putArg("viewId", viewId).putArg("stringText", stringText);
		if(null != getViewById(viewId) ){
			invokSetTextViewText(arg);
		}else{
			addInvokeMethod(method, arg);
		}
	}
	
	/**
	 * 设置TextView text是一个int类型的参数。
	 * @param viewId
	 * @param stringId
	 */
	public void lazySetTextViewText(Integer viewId,Integer stringId){
		final Method method = getInvokMethod("invokSetTextViewText");
		final ArgMap arg = buildArgMap().putArg("viewId", viewId).putArg("stringId", stringId);
		if(null != getViewById(viewId) ){
			invokSetTextViewText(arg);
		}else{
			addInvokeMethod(method, arg);
		}
	}
	
	/**
	 * 调用此方法前必须保证ArgMap中有Key为viewId,Key为icon的信息
	 * @param arg
	 */
	public void invokeSetIcon(ArgMap arg){
		if( null == arg)
			return;
		Integer viewId = (Integer) arg.getArg("viewId");
		Object object = arg.getArg("icon");
		if(viewId == null || object == null){
			return ;
		}
		View view = getViewById(viewId) ;
		// Nothing changes unless the id resolves to an ImageView and the stored value is a
		// Drawable.
		if(view instanceof ImageView && object instanceof Drawable){
			Drawable icon = (Drawable) object;
			ImageView imageView = (ImageView) view;
			imageView.setImageDrawable(icon);
		}
	}
	/**
	 * 设置TextView文字内容。
	 * @param arg
	 */
	public void invokSetTextViewText(ArgMap arg){
		if( null == arg)
			return;
		Integer viewId = (Integer) arg.getArg("viewId");
		Integer stringId = (Integer) arg.getArg("stringId");
		String stringText = (String) arg.getArg("stringText");
		View view = getViewById(viewId);
		if(view instanceof TextView){
			TextView tv=(TextView) view;
			// A string resource id wins when both are present; null or empty text leaves the
			// TextView unchanged.
			if(stringId != null){
				// stringId unboxes to int, which selects the resource-id overload of setText.
				tv.setText(stringId);
			}else if(!TextUtils.isEmpty(stringText)){
				tv.setText(stringText);
			}
		}
	}
	
	/**
	 * 设置view的显示状态GONE，VISIBL
	 * @param arg
	 */
	public void invokSetVisibility(ArgMap arg){
		if( null == arg)
			return;
		Integer viewId = (Integer) arg.getArg("viewId");
		Integer visibility = (Integer) arg.getArg("visibility");
		Object object = getViewById(viewId);
		if(null == object || visibility == null){
			return ;
		}
		// The stored value goes straight to setVisibility, which expects View.VISIBLE, INVISIBLE
		// or GONE.
		if(object instanceof View){
			((View) object).setVisibility(visibility);
		}
	}
	
	protected View getViewById(Integer viewId){
		// Every readiness check in lazySet* and every lookup in invok* goes through this method,
		// so overriding it changes both.
		return findViewById(viewId);
	}
	
	/**
	 * Holds one call's arguments in insertion order; its JSON form becomes part of the queue key.
	 */
	protected static class ArgMap{
		Map<String,Object> values = new LinkedHashMap<String, Object>();
		
		public ArgMap putArg(String key ,Object value){
			values.put(key, value);
			return this;
		}
		
		public Object getArg(String key){
			return values.get(key);
		}
		public String toJson(){
			JSONObject j = new JSONObject();
			for (Map.Entry<String, Object> entry : values.entrySet()) {
				try {
					// If one entry throws JSONException, it is printed and left out of the JSON,
					// and the key is built from the remaining entries.
					j.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return j.toString();
		}
	}
	
}
