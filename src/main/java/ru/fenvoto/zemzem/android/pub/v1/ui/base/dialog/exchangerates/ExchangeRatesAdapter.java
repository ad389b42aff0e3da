/*
 * Shows a list of currencies as rows in a RecyclerView, each row showing a char code and its
 * value, and can flatten the same list into shareable text. The list reference passed in is kept
 * as is, so each bind, count and text dump reads whatever it holds at that moment.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Currency;

public class ExchangeRatesAdapter extends RecyclerView.Adapter<ExchangeRatesAdapter.ViewHolder>
{
    /**
     * Held by reference from the constructor; each row, the item count and itemsToString read from
     * it.
     */
    private final List<Currency> exchangeRatesList;

    public ExchangeRatesAdapter(List<Currency> exchangeRatesList) {
        this.exchangeRatesList = exchangeRatesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent only
        // supplies layout params.
        View view =
                LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_currency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Currency c = exchangeRatesList.get(position);
        holder.currencyLabel.setText(c.getCharCode());
        holder.currencyValue.setText(c.getValue());
    }

    @Override
    public int getItemCount()
    {
       return exchangeRatesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.currency_label)
        TextView currencyLabel;
        @BindView(R.id.currency_value)
        TextView currencyValue;

        ViewHolder(View rootView) {
            super(rootView);
            // Fills currencyLabel and currencyValue through the generated ViewHolder binding.
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Builds one "code = value" line per currency, each ending in a newline, so two rates A and B
     * give "A = 1\nB = 2\n"; an empty list gives "".
     */
    public String itemsToString()
    {
        StringBuilder builder = new StringBuilder();
        for (Currency c: exchangeRatesList) {
            builder.append(c.getCharCode()).append(" = ")
                    .append(c.getValue()).append("\n");
        }
        return builder.toString();
    }
}
