/*
 * Wires the wallet buttons to one click handler that tells them apart by identity. Four of them
 * swap a fragment into the wallet container through the child fragment manager, and the history
 * button starts WalletHistoryActivity. The shared flag Utils.checkFullscreen is set true whenever
 * the fragment resumes and false when it is destroyed.
 */
package com.quarovel.king.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quarovel.king.R;
import com.quarovel.king.activity.WalletHistoryActivity;
import com.quarovel.king.utils.Utils;

/**
 * Wallet section: recharge, earning transfer, withdrawals and received balance open in its own
 * container; the wallet history opens as a screen.
 */
public class WalleteFragment extends Fragment implements View.OnClickListener {
  private Button btnRecharge, btnTransfer, btnWithdrawals, btnReceived, btnWalletHistory;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_wallete, container, false);
    findViews(view);
    return view;
  }

  private void findViews(View view) {
    btnRecharge = (Button) view.findViewById(R.id.btn_wallet_recharge);
    btnTransfer = (Button) view.findViewById(R.id.btn_wallet_transfer);
    btnWithdrawals = (Button) view.findViewById(R.id.btn_wallet_withdrawals);
    btnReceived = (Button) view.findViewById(R.id.btn_wallet_received);
    btnWalletHistory = (Button) view.findViewById(R.id.btn_wallet_history);
    btnRecharge.setOnClickListener(this);
    btnTransfer.setOnClickListener(this);
    btnWithdrawals.setOnClickListener(this);
    btnReceived.setOnClickListener(this);
    btnWalletHistory.setOnClickListener(this);
  }

  private void showSection(Fragment fragment) {
    // The child manager ties these nested fragments to this one, and replace leaves one section in
    // the container at a time; nothing is added to the back stack.
    getChildFragmentManager().beginTransaction().replace(R.id.wallet_container, fragment).commit();
  }

  @Override
  public void onClick(View v) {
    // Reference comparison works because the fields hold the very buttons given this listener in
    // findViews.
    if (v == btnRecharge) {
      showSection(new RechargeFragment());
    } else if (v == btnTransfer) {
      showSection(new EarningTransferFragment());
    } else if (v == btnWithdrawals) {
      showSection(new PaytmTransactionFragment());
    } else if (v == btnReceived) {
      showSection(new ReceiveHistoryFragment());
    } else if (v == btnWalletHistory) {
      startActivity(new Intent(getActivity(), WalletHistoryActivity.class));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Only onDestroy clears the flag, so it stays true while the fragment is merely paused.
    Utils.checkFullscreen = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    Utils.checkFullscreen = true;
  }
}
