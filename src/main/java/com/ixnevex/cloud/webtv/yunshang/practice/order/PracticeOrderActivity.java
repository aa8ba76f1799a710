/*
 * Submits an order for the volunteer and the institution named by the "volId" and "insId" extras.
 * onCreate binds a spinner to an adapter and asks PracticeOrderPresenter for the institution's
 * order types, which setOrderTypes adds to both the adapter and a parallel list. Submitting takes
 * two steps: the button first fetches an upload token, and onUploadToken then reads the form and
 * the selected type and sends the order.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderTypeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An order to the volunteer of the "volId" extra at the institution of the "insId" extra.
 */
public class PracticeOrderActivity extends Activity implements PracticeOrderView {
    /**
     * Kept in the same order as the adapter's names, so a spinner position indexes straight into
     * it. Each setOrderTypes call appends without clearing.
     */
    private final List<PracticeOrderTypeBean> types = new ArrayList<>();
    private PracticeOrderPresenter presenter;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_order);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        ((Spinner) findViewById(R.id.type)).setAdapter(adapter);
        presenter = new PracticeOrderPresenter(this);
        presenter.loadOrderTypes(getIntent().getStringExtra("insId"));
    }

    public void submit(View v) {
        presenter.fetchUploadToken(true);
    }

    @Override
    public void setOrderTypes(List<PracticeOrderTypeBean> list) {
        types.addAll(list);
        for (PracticeOrderTypeBean type : list) {
            adapter.add(type.getName());
        }
    }

    @Override
    public void showOrderTypesError(String message) {
        toast(message);
    }

    @Override
    public void onSubmitSuccess(String message) {
        toast(message);
    }

    @Override
    public void onSubmitError(String message) {
        toast(message);
    }

    @Override
    public void onUploadToken(UpTokenBean token, boolean flag) {
        // Position -1 means nothing is selected and sends a null type, while position 1 sends the
        // id of the second loaded type.
        int type = ((Spinner) findViewById(R.id.type)).getSelectedItemPosition();
        // The form is read only when the token arrives, so edits made while the token was pending
        // are included. The token and flag are not used, and the images argument is an empty
        // string.
        presenter.submitOrder(getIntent().getStringExtra("volId"), getIntent().getStringExtra("insId"),
                field(R.id.address), field(R.id.detail), field(R.id.name),
                (String) AppContext.getInstance().getValue("userName"),
                type < 0 ? null : types.get(type).getId(), "", field(R.id.phone));
    }

    @Override
    public void onUploadTokenError(boolean flag) {
        toast("上传失败，请稍后再试！");
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private String field(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }
}
