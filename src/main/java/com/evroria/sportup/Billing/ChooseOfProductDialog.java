/*
 * Lists purchasable products, each row with title and offer text, and hands the tapped product to
 * a consumer given by the caller. The dialog wraps that consumer before giving it to its adapter,
 * so a tap first delivers the product and then dismisses the dialog. Cancelling passes nothing to
 * the consumer.
 */
package com.evroria.sportup.Billing;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.DialogChooseProductBinding;
import com.evroria.sportup.databinding.RowProductBinding;

import java.util.List;
import java.util.function.Consumer;

public class ChooseOfProductDialog extends DialogFragment {
    private final List<PurchaseInfo> products;
    /**
     * Caller's handler for the chosen product; in ChooseOfPaymentsDialog it is the provider's
     * purchase method.
     */
    private final Consumer<PurchaseInfo> consumer;

    public ChooseOfProductDialog(List<PurchaseInfo> products, Consumer<PurchaseInfo> consumer) {
        this.products = products;
        this.consumer = consumer;
    }

    public static class ChooseOfProductAdapter extends RecyclerView.Adapter<ChooseOfProductAdapter.ViewHolder> {
        private final List<PurchaseInfo> products;
        /**
         * Here this is the dialog's wrapping consumer, not the caller's, so calling it also closes
         * the dialog.
         */
        private final Consumer<PurchaseInfo> consumer;

        public ChooseOfProductAdapter(List<PurchaseInfo> products, Consumer<PurchaseInfo> consumer) {
            this.products = products;
            this.consumer = consumer;
    }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            RowProductBinding binding = RowProductBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(products.get(position));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            public void bind(PurchaseInfo purchaseInfo) {
                ImageView ivLogoStore = itemView.findViewById(R.id.ivLogoStore);
                TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                TextView tvPrice = itemView.findViewById(R.id.tvPrice);

                tvTitle.setText(purchaseInfo.getTitle());
                // The price view shows the product's offer string as given, with no formatting
                // here.
                tvPrice.setText(purchaseInfo.getOffer());


                // The listener is set on each bind, replacing the one from the row's previous item
                // when a holder is reused.
                itemView.setOnClickListener(view -> {
                    consumer.accept(purchaseInfo);
                });


            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        DialogChooseProductBinding binding = DialogChooseProductBinding.inflate(getLayoutInflater());
        // The analytics event is sent each time the dialog is created.
        Analytics.send("opened_dialog_product_manager");

        AlertDialog dialog = new AppDialogBuilder(getContext())
                .setView(binding.getRoot())
                .create();

        binding.btCancel.setOnClickListener(view -> {
            dialog.cancel();
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        // The handler receives the product before the dialog is dismissed.
        ChooseOfProductAdapter adapter = new ChooseOfProductAdapter(products, purchaseInfo -> {
            consumer.accept(purchaseInfo);
            dismiss();
        });
        binding.recyclerView.setAdapter(adapter);

        return dialog;
    }
}
