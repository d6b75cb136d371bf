/*
 * Fetches the three option lists for the price picker from the app HTTP service and turns each raw
 * response into display labels. Every request takes the same path. First, map checks err_code. A
 * non-zero code becomes a RuntimeException carrying ErrorCode's message; a zero code has its
 * amounts formatted. The stream is then composed with the RxUtils schedulers and a buffer
 * backpressure strategy, and subscribed. Nothing is returned to the caller. Each outcome is posted
 * on the default EventBus as an EventMessage tagged with a response constant and the caller's
 * hashCode, which PricePickerSelectViewModel compares against its own.
 */
package com.renvilia.logistics.agent.module.quickprice.model;

import android.annotation.SuppressLint;

import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.EventMessage;
import com.renvilia.logistics.agent.base.rxhttp.HttpFactory;
import com.renvilia.logistics.agent.module.quickprice.response.IncomeEntity;
import com.renvilia.logistics.agent.module.quickprice.response.RspBudget;
import com.renvilia.logistics.agent.module.quickprice.response.RspCompensateLimit;
import com.renvilia.logistics.agent.module.quickprice.response.RspIncome;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PricePickerSelectViewModel;
import com.renvilia.logistics.lib.http.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PricePickerSelectModel {

    /**
     * The pattern "#.#" keeps at most one decimal digit and drops a trailing zero, so 15.0 prints
     * as 15 and 12.5 stays 12.5. Extra digits are rounded with DecimalFormat's default HALF_EVEN
     * mode. All three mappers share this one instance.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.#");

    /**
     * The hashCode argument is echoed back unchanged in every posted event, so the receiver can
     * tell its own responses from others'. The subscription is not kept, hence the CheckResult
     * suppression.
     */
    @SuppressLint("CheckResult")
    public void requestCompensateData(final int hashCode) {

        HttpFactory.getAppHttpService()
                .requestCompensate()
                .map(new Function<RspCompensateLimit, List<String>>() {
                    @Override
                    public List<String> apply(RspCompensateLimit rspCompensateLimit) throws Exception {
                        List<String> lResults = new ArrayList<>();
                        // Only err_code 0 counts as success. A null or empty singleCoverages then
                        // yields an empty list, which is still posted as a success.
                        if (rspCompensateLimit.getErr_code() == 0) {
                            List<Long> singleCoverages = rspCompensateLimit.getSingleCoverages();
                            if (singleCoverages != null && singleCoverages.size() > 0) {
                                for (Long value : singleCoverages) {
                                    // Copying into a double forces floating division; dividing the
                                    // Long by 10000 directly would truncate 125000 to 12 instead
                                    // of 12.5.
                                    double values = value;
                                    // Coverages are scaled by 10000 and suffixed with 万: 150000
                                    // becomes "15万" and 125000 becomes "12.5万".
                                    lResults.add(mDecimalFormat.format(values / 10000) + "万");
                                }
                            }
                        } else {
                            String mErrMessage = ErrorCode.getErrorMessage(rspCompensateLimit.getErr_code());
                            // Throwing inside map ends the stream with an error, so this message
                            // reaches the error consumer below rather than the success consumer.
                            throw new RuntimeException(mErrMessage);
                        }
                        return lResults;
                    }
                })
                .compose(RxUtils.<List<String>>applyFSchedulers())
                .compose(RxUtils.<List<String>>backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> lResults) throws Exception {
                        // The labels travel as the event's list payload under
                        // COMPENSATE_LIMIT_RESPONSE_SUCCESS.
                        EventBus.getDefault().post(new EventMessage<String>(PricePickerSelectViewModel.COMPENSATE_LIMIT_RESPONSE_SUCCESS, hashCode, lResults));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both transport failures and the err_code exceptions thrown in map land
                        // here. Only the message text is forwarded, as the event's object payload.
                        EventBus.getDefault().post(new EventMessage<String>(PricePickerSelectViewModel.RESPONSE_ERROR, hashCode, throwable.getMessage()));
                    }
                });

    }

    /**
     * initData passes its compensateValue as value, and it is handed unchanged to requestIncome.
     */
    @SuppressLint("CheckResult")
    public void requestIncomeData(final int hashCode, int value) {

        HttpFactory.getAppHttpService()
                .requestIncome(value)
                .map(new Function<RspIncome, List<IncomeEntity>>() {
                    @Override
                    public List<IncomeEntity> apply(RspIncome rspIncome) throws Exception {
                        List<IncomeEntity> lResults = new ArrayList<>();
                        if (rspIncome.getErr_code() == 0) {
                            List<RspIncome.BusinessIncomesBean> businessIncomes = rspIncome.getBusinessIncomes();
                            if (businessIncomes != null && businessIncomes.size() > 0) {
                                for (RspIncome.BusinessIncomesBean incomesBean : businessIncomes) {
                                    long minPrice = incomesBean.getMinPrice();
                                    long maxPrice = incomesBean.getMaxPrice();
                                    // Both bounds are scaled by 10000 like the coverages, and
                                    // sectionIncome joins them into the picker label. For example,
                                    // MinPrice 100000 and MaxPrice 300000 give "10万<X≤30万". The
                                    // view model later matches the selection against this label
                                    // and parses minIncome and maxIncome back, so the three fields
                                    // must stay consistent.
                                    IncomeEntity incomeEntity = new IncomeEntity();
                                    double minValues = minPrice;
                                    incomeEntity.minIncome = mDecimalFormat.format(minValues / 10000);
                                    double maxValues = maxPrice;
                                    incomeEntity.maxIncome = mDecimalFormat.format(maxValues / 10000);
                                    incomeEntity.sectionIncome = incomeEntity.minIncome + "万<X≤" + incomeEntity.maxIncome + "万";
                                    lResults.add(incomeEntity);
                                }
                            }
                        } else {
                            String mErrMessage = ErrorCode.getErrorMessage(rspIncome.getErr_code());
                            throw new RuntimeException(mErrMessage);
                        }
                        return lResults;
                    }
                })
                .compose(RxUtils.<List<IncomeEntity>>applyFSchedulers())
                .compose(RxUtils.<List<IncomeEntity>>backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<List<IncomeEntity>>() {
                    @Override
                    public void accept(List<IncomeEntity> lResults) throws Exception {
                        // The IncomeEntity objects themselves are posted, not just labels, so the
                        // view model can keep the bounds for building the solution URL.
                        EventBus.getDefault().post(new EventMessage<IncomeEntity>(PricePickerSelectViewModel.INCOME_RESPONSE_SUCCESS, hashCode, lResults));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new EventMessage<String>(PricePickerSelectViewModel.RESPONSE_ERROR, hashCode, throwable.getMessage()));
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void requestBudgetData(final int hashCode, int value) {
        // This follows the same pattern as the other two requests, except that prices are scaled
        // by 1000000 before the 万 suffix is added.
        HttpFactory.getAppHttpService().requestBudget(value)
                .map(new Function<RspBudget, List<String>>() {
                    @Override
                    public List<String> apply(RspBudget rspBudget) throws Exception {
                        List<String> lResults = new ArrayList<>();
                        if (rspBudget.getErr_code() == 0) {
                            List<Long> prices = rspBudget.getPrices();
                            if (prices != null && prices.size() > 0) {
                                for (Long value : prices) {
                                    double values = value;
                                    // For example, 30000000 / 1000000 = 30, shown as "30万".
                                    // onNextClick multiplies the parsed number by 1000000 again to
                                    // rebuild the price.
                                    lResults.add(mDecimalFormat.format(values / 1000000) + "万");
                                }
                            }
                        } else {
                            String mErrMessage = ErrorCode.getErrorMessage(rspBudget.getErr_code());
                            throw new RuntimeException(mErrMessage);
                        }
                        return lResults;
                    }
                })
                .compose(RxUtils.<List<String>>applyFSchedulers())
                .compose(RxUtils.<List<String>>backStrategy(BackpressureStrategy.BUFFER))
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> lResults) throws Exception {
                        // On the receiving side, budget labels share the string-list handling used
                        // for the compensation response.
                        EventBus.getDefault().post(new EventMessage<String>(PricePickerSelectViewModel.BUDGET_RESPONSE_SUCCESS, hashCode, lResults));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new EventMessage<String>(PricePickerSelectViewModel.RESPONSE_ERROR, hashCode, throwable.getMessage()));
                    }
                });
    }

}
