/*
 * Builds the settlement progress screen for one settlement record. onCreate runs its steps in
 * order: it takes the context from the view, then getIntent reads the record id from the launching
 * activity, initDrawable prepares the step icons and initToken reads the stored token. Only after
 * that does loadData send the token and id to the model. On success, the number of returned
 * progress entries, from one to four, decides how many step buttons the view highlights and how
 * many rows go into the view's container. Each row shows a hint and, when the entry's status
 * matches that step, its date.
 */
package com.renvilia.logistics.agent.module.settlequery.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.utils.Util;
import com.renvilia.logistics.agent.module.mywallet.view.WeiXinTicketActivity;
import com.renvilia.logistics.agent.module.settlequery.contract.IBalanceProgressContract;
import com.renvilia.logistics.agent.module.settlequery.model.BalanceProgressModel;
import com.renvilia.logistics.agent.module.settlequery.pojo.SettlementProgress;
import com.renvilia.logistics.lib.utils.SpUtil;

import java.util.List;

public class BalanceProgressPresenter extends BasePresenter<IBalanceProgressContract.IView> implements IBalanceProgressContract.IPresenter {

    private Context context;
    private IBalanceProgressContract.IModel model;

    private String token;

    /**
     * Three separate Drawable objects from the same selector, one per step button. Each gets its
     * own bounds so that setCompoundDrawables can draw it.
     */
    private Drawable drawable1;

    private Drawable drawable2;

    private Drawable drawable3;

    /**
     * Record id from the "id" extra of the launching intent. It is 0 when the extra is missing,
     * and stays 0 if there is no intent.
     */
    private int id;


    @Override
    public void onCreate() {

        context = mView.getContext();
        model = new BalanceProgressModel();


        getIntent();
        initDrawable();
        initToken();

        // Must come after getIntent and initToken, because the request reads id and token at the
        // moment it is sent.
        loadData();

    }

    private void initToken() {
        Agent agent = (Agent) SpUtil.readObject(context, "agent");
        if (agent != null) {
            token = agent.getToken();
        }
    }


    private void initDrawable() {
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws only
        // within bounds already set on the drawable. Without this the icon would not appear.
        drawable1 = context.getResources().getDrawable(R.drawable.rb_right_drawable_selector);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

        drawable2 = context.getResources().getDrawable(R.drawable.rb_right_drawable_selector);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        drawable3 = context.getResources().getDrawable(R.drawable.rb_right_drawable_selector);
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());

    }


    private void loadData() {

        model.requestBalanceQueryData(token, id, new CallBack<List<SettlementProgress>>() {
            @Override
            public void onSuccess(List<SettlementProgress> results) {

                // Steps are filled cumulatively: a list of size n highlights steps one to n in
                // order and adds n rows. For example, with 3 entries the step one, two and three
                // setters run and the container gets three rows. A list of any other size,
                // including empty or more than four, leaves the screen unchanged.
                if (results.size() == 1) {

                    mView.setStepOneView(drawable1);
                    addStepOneView(results.get(0), R.string.tv_progress_one);

                } else if (results.size() == 2) {

                    mView.setStepOneView(drawable1);
                    addStepOneView(results.get(0), R.string.tv_progress_one);

                    mView.setStepTwoView(drawable2);
                    addStepTwoView(results.get(1), R.string.tv_progress_two);

                } else if (results.size() == 3) {

                    mView.setStepOneView(drawable1);
                    addStepOneView(results.get(0), R.string.tv_progress_one);

                    mView.setStepTwoView(drawable2);
                    addStepTwoView(results.get(1), R.string.tv_progress_two);

                    mView.setStepThreeView(drawable3);
                    addStepThreeView(results.get(2), R.string.tv_progress_three);

                } else if (results.size() == 4) {

                    mView.setStepOneView(drawable1);
                    addStepOneView(results.get(0), R.string.tv_progress_one);

                    mView.setStepTwoView(drawable2);
                    addStepTwoView(results.get(1), R.string.tv_progress_two);


                    mView.setStepThreeView(drawable3);
                    addStepThreeView(results.get(2), R.string.tv_progress_three);


                    // Step four gets no icon; the view's setStepFourView does not apply a
                    // drawable.
                    mView.setStepFourView(null);
                    addStepFourView(results.get(3), R.string.tv_progress_four);

                }


            }

            // Failures are ignored here: no message is shown and the screen stays as it was.
            @Override
            public void onFail(String failInfo) {

            }
        });

    }


    /**
     * Inflates one progress row against the view's container with attachToRoot false. The row gets
     * layout params from the container, but the caller must add it. hint is a string resource id
     * and goes through the TextView's resource overload.
     */
    private View createView(String date, int hint) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_balance_progress, mView.getLinearLayout(), false);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);

        tvDate.setText(date);
        tvHint.setText(hint);
        return view;
    }

    private void addStepOneView(SettlementProgress result, int hint) {
        // A null entry adds no row for this step.
        if (result == null) {
            return;
        }

        String date = "";
        // The date is shown only when the status equals this step's code (1, 2, 4 and 8 for steps
        // one to four). Otherwise the row has an empty date. The date text is "yyyy.MM.dd", three
        // spaces, then "HH:mm".
        if (result.getStatus() == 1) {

            // 时间
            date = Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "yyyy.MM.dd") +
                    "   " + Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "HH:mm");

        } else {
            date = "";
        }
        mView.getLinearLayout().addView(createView(date, hint));
    }

    private void addStepTwoView(SettlementProgress result, int hint) {
        if (result == null) {
            return;
        }

        String date = "";
        if (result.getStatus() == 2) {

            // 时间
            date = Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "yyyy.MM.dd") +
                    "   " + Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "HH:mm");

        } else {
            date = "";
        }


        // Only step two makes these extra row controls visible: a text whose click opens
        // WeiXinTicketActivity, and the rl_more_step block.
        View view = createView(date, hint);
        TextView tvSendEmailWithTicket = (TextView) view.findViewById(R.id.tv_send_email_with_ticket);
        tvSendEmailWithTicket.setVisibility(View.VISIBLE);
        tvSendEmailWithTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter's context is the hosting activity, so startActivity here needs no
                // new-task flag.
                Intent intent = new Intent(context, WeiXinTicketActivity.class);
                context.startActivity(intent);
            }
        });
        RelativeLayout rlMoreStep = (RelativeLayout) view.findViewById(R.id.rl_more_step);
        rlMoreStep.setVisibility(View.VISIBLE);
        mView.getLinearLayout().addView(view);
    }

    private void addStepThreeView(SettlementProgress result, int hint) {
        if (result == null) {
            return;
        }

        String date = "";
        if (result.getStatus() == 4) {

            // 时间
            date = Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "yyyy.MM.dd") +
                    "   " + Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "HH:mm");

        } else {
            date = "";
        }
        mView.getLinearLayout().addView(createView(date, hint));
    }

    private void addStepFourView(SettlementProgress result, int hint) {
        if (result == null) {
            return;
        }

        String date = "";
        if (result.getStatus() == 8) {

            // 时间
            date = Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "yyyy.MM.dd") +
                    "   " + Util.getDate(result.getCreated_at(), "yyyy-MM-dd'T'HH:mm:SSSXXX", "HH:mm");

        } else {
            date = "";
        }
        mView.getLinearLayout().addView(createView(date, hint));
    }


    /**
     * Must run before loadData. It casts the view's context to Activity, so a context that is not
     * an activity would throw ClassCastException.
     */
    public void getIntent() {
        Intent intent = ((Activity) context).getIntent();

        if (intent != null) {
            id = intent.getIntExtra("id", 0);
        }

    }


    @Override
    public void onDestroy() {

    }
}
