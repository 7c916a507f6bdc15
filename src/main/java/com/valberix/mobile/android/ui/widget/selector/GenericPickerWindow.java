/*
 * Offers up to five fixed buttons as choices, filled from a list of constant beans. setItems
 * writes each item's value into a button's text and its key into the button's tag. A click copies
 * that text and tag into selectedValue and selectedKey, then calls the caller's listener, then
 * closes the popup. Buttons receive click handling once, in bindViews, during the base
 * constructor.
 */
package com.valberix.mobile.android.ui.widget.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.constant.BaseConstantBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class GenericPickerWindow<T extends BaseConstantBean> extends BasePickerPopup implements
        View.OnClickListener {

    /**
     * Stays null until setItems receives a non-empty list.
     */
    List<T> items;

    private String selectedValue;

    private String selectedKey;

    private View.OnClickListener itemClickListener;
    private Object placeholder;

    public String getSelectedKey(){
        return selectedKey;
    }
    public GenericPickerWindow(Context context) {
        super(context);

    }

    @Override
    protected void bindViews(View contentView) {
        // Runs inside the base constructor, so an overriding getButtonIds must not read fields of
        // this class.
        Integer[] buttonIds = getButtonIds().toArray(new Integer[0]);

        for(Integer buttonId : buttonIds){
            View buttonView = contentView.findViewById(buttonId);
            // Ids missing from the layout are skipped, so a layout with fewer buttons still works.
            if(buttonView!=null)
                buttonView.setOnClickListener(this);
        }

    }

    protected List<Integer> getButtonIds(){

        List<Integer> ids = new ArrayList<Integer>();

        ids.add(R.id.btn_pick1);
        ids.add(R.id.btn_pick2);
        ids.add(R.id.btn_pick3);
        ids.add(R.id.btn_pick4);
        ids.add(R.id.btn_pick5);


        return ids;
    }
    public String getSelectedValue(){
        return selectedValue;
    }
    protected void fillButtons(){
        List<Integer> buttonIds = getButtonIds();
        if(buttonIds == null||buttonIds.size()<=0)return;
        // count is the smaller of the item and button counts; extra items are ignored and extra
        // buttons keep their layout visibility.
        int count = this.items.size() ;
        int items_count = buttonIds.size();
        if (count >= items_count) {
            count = items_count;
        }
        for(int i=0;i<count;i++){
            View view = contentView.findViewById(buttonIds.get(i));
            if(view instanceof TextView){
                view.setVisibility(View.VISIBLE);
                // Items are written in reverse: with items A, B, C, button 1 shows C, button 2
                // shows B, button 3 shows A.
                Object v = this.items.get(count - i - 1).getValue();
                // Non-String values leave the button's text and tag unchanged, though it is still
                // made visible.
                if(v instanceof String){
                    ((TextView) view).setText((String)v);
                    view.setTag(this.items.get(count - i - 1).getKey());
                }
            }
        }
    }
    protected void recordSelection(View v){
        if(v instanceof TextView){
            this.selectedValue = ((TextView) v).getText().toString();
            // The tag is cast to String; a button that was never filled has a null tag, so
            // selectedKey becomes null.
            this.selectedKey = (String) v.getTag();
        }
    }
    public void setItemClickListener(View.OnClickListener onItemClickCallback) {
        this.itemClickListener = onItemClickCallback;
    }
    public void setItems(List<T> list) {

        // A null or empty list is ignored, keeping the previous items and button texts.
        if (list != null && list.size() > 0) {
            this.items = list;
            fillButtons();
        }
    }
    @Override
    public void onClick(View v) {
        // The selection is recorded before the listener runs, so the listener can read
        // getSelectedKey and getSelectedValue.
        recordSelection(v);
        if(itemClickListener!=null){
            itemClickListener.onClick(v);
        }
        dismiss();
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.widget_picker_fix_five_layout;
    }

    @Override
    protected int getContainerId() {

        return R.id.pop_layout;
    }

}
