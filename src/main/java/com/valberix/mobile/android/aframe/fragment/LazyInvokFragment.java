/*
 * Gives a Fragment deferred view updates: lazySet* applies a visibility, text or drawable change
 * at once when getView() returns the root view. Otherwise it stores the invok* method, looked up
 * by reflection, with its ArgMap under a key made of the method name and the arguments' JSON.
 * onActivityCreated replays the stored calls in queue order after the superclass has run. Each
 * invok* finds its target through getViewById, which searches inside the fragment's root view.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些view的操作，如果在onActivityCreated之前就会报NullPointerException异常。主要原因是view没有初始化完成，所以只有等到view初始化完成再进行操作即可。lazyinvok提供了几个方法将view操作延后执行，保证在onActivityCreated之前可以对view进行基本的操作。支持的操作有：设置View是否可视，设置TextView的显示文本，设置ImageView的显示图片等。
 */
public abstract class LazyInvokFragment extends Fragment {
	
	/**
	 * Queued calls keyed by method name plus JSON arguments; insertion order is the replay order,
	 * and a duplicate key moves to the last slot.
	 */
	private Map<String,Method> invokes = new LinkedHashMap<String, Method>();
	/**
	 * Holds the arguments for the same keys as invokes; a method queued without an ArgMap has no
	 * entry here.
	 */
	private Map<String,ArgMap> invokeArgs = new LinkedHashMap<String, ArgMap>();
	public static class ArgMap{
		Map<String,Object> values = new LinkedHashMap<String, Object>();
		
		/**
		 * The constructor is protected, so code outside this package that does not subclass ArgMap
		 * gets instances through buildArgMap.
		 */
		protected ArgMap(){};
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
					// If one entry throws JSONException, it is printed and skipped, and the JSON
					// is built from the remaining entries.
					j.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return j.toString();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after super.onActivityCreated, by which point onCreateView has already run, so
		// getView() returns its view if one was created.
		invokeLazyControls();
	}
	
	/**
	 * 前面addInvokeMethod方法已经调用，所以不用再方法内进行判断。
	 */
	private void invokeLazyControls(){
		try {
			for (Map.Entry<String, Method> entry : invokes.entrySet()) {
				String key = entry.getKey();
				Method method = entry.getValue();
				ArgMap arg = invokeArgs.get(key);
				if(arg == null){
					// An entry without arguments is invoked with none; every lazySet* here queues
					// an ArgMap and takes the other branch.
					method.invoke(this);
				}else{
					method.invoke(this,arg);
				}
			}
		} catch (Exception e) {
			// An exception from any call ends the loop here, so the calls queued after it do not
			// run in this pass.
			Log.e("exception", e.getMessage(),e);
		}
	}
	
	/**
	 * A null method, as returned by a failed lookup, is ignored. Removing before putting moves a
	 * repeated key to the end, and its newer ArgMap replaces the stored one.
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
	 * For example, lazySetVisibility(5, View.GONE) called twice gives one key and one queued call,
	 * while GONE and then VISIBLE for view 5 give two keys that both replay in order. A null
	 * method yields null, which addInvokeMethod treats as empty.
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
	 * ArgMap; it logs and returns null when none exists.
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
	 * 延迟设置图片信息，如果view已就绪直接执行设置。否则等待onActivityCreated事件调用前执行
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
		// Readiness is judged by the root view existing, not by the target view. Once the root
		// exists, a call whose id is absent finds nothing and is not queued.
		if(null != getView() ){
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
		if(null != getView()){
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
		// stringId, differs, which keeps their queue keys distinct.
		final Method method = getInvokMethod("invokSetTextViewText");
		final ArgMap arg = buildArgMap().putArg("viewId", viewId).putArg("stringText", stringText);
		if(null != getView() ){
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
		if(null != getView() ){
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
		View view = getViewById(viewId);
		// Nothing changes unless the id resolves to an ImageView inside the root view and the
		// value is a Drawable.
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
			// A string resource id takes precedence; null or empty literal text leaves the
			// TextView unchanged.
			if(stringId != null){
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
		View view = getViewById(viewId);
		// A missing view, a missing root view, a null id or a null visibility all leave the view
		// untouched.
		if(null == view || visibility == null){
			return ;
		}
		view.setVisibility(visibility);
	}
	
	protected View getViewById(Integer viewId){
		View view = getView();
		// Returns null when there is no root view yet or the id is null; the invok* methods then
		// do nothing.
		return view != null && viewId != null ? view.findViewById(viewId):null;
	}
}
