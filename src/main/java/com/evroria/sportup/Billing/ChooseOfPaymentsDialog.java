/*
 * Shows a list of payment providers, one row each with logo and title, and starts a purchase with
 * the one the user taps. The dialog builds a RecyclerView adapter that holds both the provider
 * list and the dialog itself, so a row click can choose a product and then close the dialog. The
 * cancel button only cancels the dialog.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.databinding.DialogChooseStoreBinding;
import com.evroria.sportup.databinding.RowBillingBinding;

import java.util.List;

public class ChooseOfPaymentsDialog extends DialogFragment {
    private final List<PaymentProvider> providers;

    /**
     * The list is shared with the adapter by reference, without a copy.
     */
    ChooseOfPaymentsDialog(List<PaymentProvider> providers){

        this.providers = providers;

    }

    public static class ChooseOfPaymentsAdapter extends RecyclerView.Adapter<ChooseOfPaymentsAdapter.ViewHolder> {
        private final List<PaymentProvider> providers;
        /**
         * Kept so a row click can dismiss the dialog once the purchase path is chosen.
         */
        private final ChooseOfPaymentsDialog chooseOfPaymentsDialog;

        public ChooseOfPaymentsAdapter(ChooseOfPaymentsDialog chooseOfPaymentsDialog, List<PaymentProvider> providers) {
            this.providers = providers;
            this.chooseOfPaymentsDialog = chooseOfPaymentsDialog;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            RowBillingBinding binding = RowBillingBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The binding is used only for inflation; the holder later finds its views by id on
            // the root.
            return new ViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(providers.get(position));
        }

        @Override
        public int getItemCount() {
            return providers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            public void bind(PaymentProvider paymentProvider) {
                ImageView ivLogoStore = itemView.findViewById(R.id.ivLogoStore);
                TextView tvTitle = itemView.findViewById(R.id.tvTitle);

                ivLogoStore.setImageResource(paymentProvider.getResLogo());
                tvTitle.setText(paymentProvider.getTitle());

                // Chooses the purchase path from the provider's available products: two or more
                // open a product picker whose choice goes to purchase, exactly one is bought
                // directly, and a null or empty list calls purchase with null. For example, a list
                // of three products opens ChooseOfProductDialog, while a list of one calls
                // purchase with that item.
                itemView.setOnClickListener(view -> {
                    List<PurchaseInfo> availableProducts = paymentProvider.getAvailableProducts();
                    if (availableProducts != null && !availableProducts.isEmpty()) {
                        if (availableProducts.size() > 1) {
                            // Assumes the row's context is an AppCompatActivity; the cast fails
                            // otherwise.
                            FragmentManager supportFragmentManager = ((AppCompatActivity) itemView.getContext()).getSupportFragmentManager();
                            (new ChooseOfProductDialog(availableProducts, paymentProvider::purchase)).show(supportFragmentManager, "CHOOSE_OF_PRODUCT");
                        } else {
                            paymentProvider.purchase(availableProducts.get(0));
                        }
                    }else {
                        paymentProvider.purchase(null);
                    }
                    // Runs on every path, so this dialog closes even while the product picker is
                    // still open.
                    chooseOfPaymentsDialog.dismiss();
                });


            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        DialogChooseStoreBinding binding = DialogChooseStoreBinding.inflate(getLayoutInflater());
        Analytics.send("opened_dialog_stores_manager");

        AlertDialog dialog = new AppDialogBuilder(getContext())
                .setView(binding.getRoot())
                .create();

        binding.btCancel.setOnClickListener(view -> {
            dialog.cancel();
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        ChooseOfPaymentsAdapter adapter = new ChooseOfPaymentsAdapter(this, providers);
        binding.recyclerView.setAdapter(adapter);

        return dialog;
    }
}
