/*
 * Edits a friend's alias. initWidget prefills the edit box from the "remark" activity parameter.
 * The confirm button returns the typed text to the caller as the "remark" extra with result code
 * 103, then finishes the activity; ManageFriendFragment acts only on that code for request 12.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

/**
 * 修改备注Fragment
 */
public class RemarkFragment extends BaseFrameFragment {
    private EditText id_alter_remark_edi;
    private Button id_alter_remark_btn;
    /**
     * Holds the last confirmed text; initWidget uses a local variable of the same name, which
     * shadows this field.
     */
    private String remark;
    @Override
    protected int getLayout() {
        return R.layout.remark_alter;
    }

    @Override
    protected void initWidget(View view) {

        id_alter_remark_edi=(EditText)view.findViewById(R.id.id_alter_remark_edi);
        id_alter_remark_btn=(Button)view.findViewById(R.id.id_alter_remark_btn);
        id_alter_remark_edi.requestFocus();
        String remark= getParamStringActivity("remark");
        // An empty stored alias shows the hint instead of text. Otherwise the cursor goes past the
        // last character, e.g. a 4-character alias puts the selection at 4.
        if("".equals(remark)){
            id_alter_remark_edi.setHint("修改备注名(最多18字)");
        }else {
            id_alter_remark_edi.setText(remark);
            id_alter_remark_edi.setSelection(remark.length());
        }


        //监听
        id_alter_remark_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.id_alter_remark_btn:      //确定修改备注
                remark=id_alter_remark_edi.getText().toString();
                Intent intent=new Intent();
                intent.putExtra("remark",remark);
                mFrameActivity.setResult(103,intent);
                mFrameActivity.finish();
                break;
        }
    }
}
