/*
 * Asks the user to retype the bound bank card number. The screen shows the bank name and last four
 * digits, and groups the input into fours as it is typed. On next-step the entry, with spaces
 * removed, is compared against the stored number; a match opens GettingSmsActivity, otherwise a
 * toast is shown. The formatting watcher relies on the callback order beforeTextChanged,
 * onTextChanged, afterTextChanged, and on re-entering itself when it rewrites the text.
 */
package com.renvilia.logistics.agent.module.setpwd.view;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.lib.utils.SpUtil;

public class ValidateBankCardActivity extends AppActivity{

    private Agent agent;
    private UserInfo userInfo;

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_validate_bank_card;
    }

    private void initData(){
        agent = (Agent) SpUtil.readObject(this, "agent");
        userInfo = agent.getUserInfo();
    }

    @Override
    public void initView() {
        initData();
        initTopBar();
        initContentView();
    }

    private void initTopBar(){
        View view = findViewById(R.id.iv_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initContentView(){
        TextView tvBankCardInfo = findViewById(R.id.tv_bank_card_info);
        String bankCardNumber = userInfo.getBank_number();
        // Same last-four display as the settings screen; a stored number under four characters
        // throws here.
        String bankCardInfo= userInfo.getBank_name() + " 储蓄卡 ("+
                bankCardNumber.substring(bankCardNumber.length()-4)+")";
        tvBankCardInfo.setText(bankCardInfo);

        EditText etBankCard = findViewById(R.id.et_bank_card);

        View viewNext = findViewById(R.id.btn_next_step);
        viewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isEmpty checks the raw text, so an entry of only spaces passes here and then
                // fails the comparison.
                if(TextUtils.isEmpty(etBankCard.getEditableText())){
                    Toast.makeText(ValidateBankCardActivity.this, "银行卡为空", Toast.LENGTH_LONG).show();
                }else{
                    // Spaces are removed before comparing, so the formatted "1234 5678 9012 3456"
                    // matches a stored 1234567890123456.
                    if(bankCardNumber.equals(Util.getStringFilterSpace(etBankCard.
                            getEditableText().toString().replace(" ", "")))){
                        Intent intent = new Intent(ValidateBankCardActivity.this,
                                GettingSmsActivity.class);
                        startActivity(intent);
                    }else{
                        Toast.makeText(ValidateBankCardActivity.this, "银行卡号输入错误",
                                Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        final EditText editText = etBankCard;
        bankCardNumAddSpace(editText);
    }

    public void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            // State shared by the three callbacks of one edit: lengths before and during the
            // change, a flag marking an edit to reformat, the cursor position, the new text, and
            // the space count before the edit.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                onTextLength = s.length();
                buffer.append(s.toString());
                // A length change with more than three characters marks the edit for reformatting;
                // an equal-length replacement or a short text clears the flag instead.
                if (onTextLength != beforeTextLength) {
                    if (onTextLength > 3) {//从第四位数字开始，每隔4位数字添加一个空格
                        // When the flag is already set, this is the watcher's own setText
                        // re-entering, so the flag is cleared below and no second reformat runs.
                        if (!isChanged) {
                            isChanged = true;
                            return;
                        }
                    }
                }
                isChanged = false;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // Counts spaces in the old text so afterTextChanged can tell how many separators
                // the reformat added.
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = editText.getSelectionEnd();// 记取光标位置
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);//删除指定位置的字符
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    //生成正确的数字空格间隔的字符
                    while (index < buffer.length()) {
                        // Indices are checked after each insert, so a space lands after every four
                        // digits: "12345" becomes "1234 5" and nine digits become "1234 5678 9";
                        // past index 19 no more spaces are added.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Typing the fifth digit: the old "1234" had no spaces and the new text has
                    // one, so the cursor moves from 5 to 6 and stays after the typed digit. When
                    // the space count falls, the cursor is not moved back.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor between 0 and the new length, since setSelection throws for
                    // an index outside the text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher while isChanged is still true, so the nested
                    // onTextChanged clears the flag and the nested afterTextChanged does nothing,
                    // ending the recursion.
                    editText.setText(str);
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

    @Override
    public BasePresenter buildPresenter() {
        return null;
    }
}
