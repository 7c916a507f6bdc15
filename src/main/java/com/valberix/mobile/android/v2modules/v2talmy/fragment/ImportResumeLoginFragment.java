/*
 * Collects an account and password for the source identified by the `code` parameter and hands
 * them to `ImportResumeStarttingFragment` through the host activity's parameter store.
 * `initWidget` binds the views through `initData`, reads `entpName` and `code`, then looks up the
 * stored username and password. Those preferences use keys of the form code + suffix + current
 * user id, so the stored values belong to one source and one user: code "abc" and user 42 give
 * "abc_login_username42". The clear icons and the login button all go through `onClick`, which
 * edits the fields and the same preference keys.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.application.BaseApplication;

public class ImportResumeLoginFragment extends BaseFrameFragment
{

    private EditText et_account;

    private EditText et_password;

    private EditText et_auth_code;

    private EditText et_other_problem;

    private TextView tv_login;

    private Button btn_login;

    private ImageView iv_account_clear_icon;

    private ImageView iv_password_clear_icon;

    private String code = "";

    private String entpName;

    private ImportResumeStarttingFragment mImportResumeStarttingFragment;

    /**
     * A result code of 300 from an activity launched from here is passed on unchanged to this
     * activity's caller, and the activity then closes. Any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == 300)
        {
            mFrameActivity.setResult(300);
            mFrameActivity.finish();
        }

    }

    @Override
    protected int getLayout()
    {
        return R.layout.talent_import_resume_from_source;
    }

    @Override
    protected void initWidget(View mainView)
    {
        // This must run first, because every line below uses fields that only `initData` assigns.
        // Calling `setHint` before it would hit null fields.
        initData(mainView);
        entpName = mFrameActivity.getParamString("entpName");
        // `code` is read before the preference lookups below, because it is the prefix of their
        // keys.
        code = mFrameActivity.getParamString("code");
        et_auth_code.setHint("");
        et_other_problem.setHint("");
        btn_login.setOnClickListener(this);
        String login_account = DataUtils.toStringSafe(PreferenceUtils.get(mFrameActivity, code + "_login_username" + BaseApplication.getCurrentUserId(), ""));
        String login_password = DataUtils.toStringSafe(PreferenceUtils.get(mFrameActivity, code + "_login_password" + BaseApplication.getCurrentUserId(), ""));
        // With record set to false, `setText` never writes stored values into the fields. Each
        // field only gets a hint naming `entpName`, whether or not a value was stored.
        setText(login_account, login_password, false);
    }

    /**
     * Each field is handled on its own. The stored value is written into the field only when that
     * value is non-empty and `record` is true. In every other case the field gets a hint built
     * from `entpName`.
     */
    public void setText(String login_account, String login_password, boolean record)
    {
        if (StringUtils.isEmpty(login_account))
        {
            et_account.setHint("请输入" + entpName + "的账户");
        }
        else if (record)
        {
            et_account.setText(login_account);
        }
        else
        {
            et_account.setHint("请输入" + entpName + "的账户");
        }
        if (StringUtils.isEmpty(login_password))
        {
            et_password.setHint("请输入" + entpName + "的密码");
        }
        else if (record)
        {
            et_password.setText(login_password);
        }
        else
        {
            et_password.setHint("请输入" + entpName + "的密码");
        }
    }

    /**
     * Binds all views and registers this fragment as the click listener for both clear icons. It
     * also adds watchers so each clear icon shows only while its field has text.
     */
    private void initData(View mainView)
    {
        et_account = (EditText) mainView.findViewById(R.id.et_talent_import_source_account);
        et_password = (EditText) mainView.findViewById(R.id.et_talent_import_source_password);
        et_auth_code = (EditText) mainView.findViewById(R.id.et_talent_import_source_auth_code);
        et_other_problem = (EditText) mainView.findViewById(R.id.et_talent_import_source_other_problem);
        tv_login = (TextView) mainView.findViewById(R.id.tv_login);
        btn_login = (Button) mainView.findViewById(R.id.btn_login);
        tv_login = (TextView) mainView.findViewById(R.id.tv_login);
        iv_account_clear_icon = (ImageView) mainView.findViewById(R.id.iv_account_clear_icon);
        iv_password_clear_icon = (ImageView) mainView.findViewById(R.id.iv_password_clear_icon);
        iv_account_clear_icon.setOnClickListener(this);
        iv_password_clear_icon.setOnClickListener(this);
        et_account.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The icon keeps the visibility set in the layout until the first text change
                // fires this watcher.
                if (StringUtils.isEmpty(s))
                {
                    iv_account_clear_icon.setVisibility(View.GONE);
                }
                else
                {
                    iv_account_clear_icon.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
        et_password.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (StringUtils.isEmpty(s))
                {
                    iv_password_clear_icon.setVisibility(View.GONE);
                }
                else
                {
                    iv_password_clear_icon.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // The base class handles the click first, then this switch handles the views this fragment
        // registered.
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.iv_account_clear_icon:
            // Clearing the account also clears the password field and both stored preferences, so
            // an old password is never left paired with a new account.
            et_account.setText("");
            et_password.setText("");
            PreferenceUtils.put(mFrameActivity, code + "_login_username" + BaseApplication.getCurrentUserId(), "");
            PreferenceUtils.put(mFrameActivity, code + "_login_password" + BaseApplication.getCurrentUserId(), "");
            break;
        case R.id.iv_password_clear_icon:
            et_password.setText("");
            PreferenceUtils.put(mFrameActivity, code + "_login_password" + BaseApplication.getCurrentUserId(), "");
            break;
        case R.id.btn_login:
            String login = et_account.getEditableText().toString();
            String password = et_password.getEditableText().toString();
            String authCode = et_auth_code.getEditableText().toString();
            // Only the check uses the trimmed text; the untrimmed `login` and `password` are the
            // values stored and passed on. Blank input shows a toast and returns before anything
            // is saved or stored.
            if (StringUtils.isEmpty(login.trim()))
            {
                ToastUtils.show(mFrameActivity, "账户不能为空", Toast.LENGTH_SHORT);
                return;
            }
            if (StringUtils.isEmpty(password.trim()))
            {
                ToastUtils.show(mFrameActivity, "密码不能为空", Toast.LENGTH_SHORT);
                return;
            }
            // Without `code` the preference keys and the next fragment have no source, so the
            // activity closes instead of going on.
            if (StringUtils.isEmpty(code))
            {
                ToastUtils.show(mFrameActivity, "登录失败!请刷新需要登录的网站页面", Toast.LENGTH_SHORT);
                mFrameActivity.finish();
                return;
            }
            // The fragment is created on the first tap and the same instance is reused on later
            // taps.
            if (mImportResumeStarttingFragment == null)
            {
                mImportResumeStarttingFragment = new ImportResumeStarttingFragment();
            }
            if (!(StringUtils.isEmpty(code) || login == null || password == null))
            {
                // The username is saved under its per-source, per-user key. The stored password is
                // set to empty, so only the username remains for the next visit.
                PreferenceUtils.put(mFrameActivity, code + "_login_username" + BaseApplication.getCurrentUserId(), login);
                PreferenceUtils.put(mFrameActivity, code + "_login_password" + BaseApplication.getCurrentUserId(), "");
            }
            // These parameters must be stored before the fragment is replaced, because
            // `ImportResumeStarttingFragment` reads them in its `initWidget`.
            mFrameActivity.storeParam("login", login);
            mFrameActivity.storeParam("password", password);
            mFrameActivity.storeParam("authCode", authCode);
            mFrameActivity.storeParam("code", code);
            mFrameActivity.storeParam("entpName", entpName);
            mFrameActivity.replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, mImportResumeStarttingFragment);
            break;
        }
    }
}
