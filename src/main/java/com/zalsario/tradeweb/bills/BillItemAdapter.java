/*
 * Turns BillActivity's messageList into clickable cards. Each card shows a heading, the bill date
 * and the amount, colored by sign. A tap opens BillDetailIActivity with the bill under
 * "ledgerItem", the key that activity reads. The list is shared by reference, so BillActivity
 * notifies this adapter after each change.
 */
package com.zalsario.tradeweb.bills;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsario.tradeweb.R;

import java.util.List;

class BillItemAdapter extends RecyclerView.Adapter {

	BillActivity activity;
	private final List<BillItem> mMessageList;
	int previousExpandedPosition = -1;

	public BillItemAdapter(BillActivity activity, List<BillItem> mMessageList) {
		this.activity = activity;
		this.mMessageList = mMessageList;
	}

	@Override
	public int getItemCount() {
		return mMessageList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bill_item, parent, false);
		return new StockObjectItemHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		BillItem message = mMessageList.get(position);
		switch (holder.getItemViewType()) {
			case 0:
				((StockObjectItemHolder) holder).bind(message);
				break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Always 0, matching the only case that onBindViewHolder handles.
		return 0;
	}

	private class StockObjectItemHolder extends RecyclerView.ViewHolder {
		final TextView headingText;
		final TextView dateText;
		final TextView amountText;
		final View view;

		StockObjectItemHolder(View itemView) {
			super(itemView);
			view = itemView;
			headingText = view.findViewById(R.id.holding_detail_1);
			dateText = view.findViewById(R.id.holding_detail_2);
			amountText = view.findViewById(R.id.holding_detail_3);
		}
		void bind(final BillItem message) {
			String heading;
			if (message.getStlmnt() != null && !message.getStlmnt().isEmpty()) {
				heading = message.getStlmnt();
			} else {
				heading = message.getExchsegdesc();
			}
			headingText.setText(heading);
			dateText.setText(message.getBilldate());
			// Double.toString unboxes the amount, so a null billamount throws here.
			amountText.setText(Double.toString(message.getBillamount()));
			String amountString = String.valueOf(message.getBillamount());
			// The sign is read from the text. Zero and positive amounts get colorPositive, while
			// any text starting with "-" gets colorNegative, which includes "-0.0" for negative
			// zero.
			if (amountString.startsWith("-")) {
				amountText.setTextColor(activity.getResources().getColor(R.color.colorNegative));
			} else {
				amountText.setTextColor(activity.getResources().getColor(R.color.colorPositive));
			}
			// The listener is replaced on each bind, so a recycled card opens the bill it
			// currently shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, BillDetailIActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ledgerItem", message);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			});
		}
	}
}
