/*
 * Shows leaderboards sent by the server. Creating the view subscribes this fragment to network
 * events, and each resume asks the server for data with GET_TOP_FINISH. The reply arrives in
 * showLeaderboard, which parses the JSON payload into a FinishTopDto and builds an outer list
 * whose rows each hold an inner table. After each reply, a layout listener waits until
 * findTargetView finds the first row of the first table, and then removes itself. onDestroyView
 * drops the subscription.
 */
package com.evroria.sportup.Fragments.Society.Leaderboards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.Analitics.Analytics;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Network.NetworkLeaderboardObserver;
import com.evroria.sportup.Network.NetworkSubscribers;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.R;
import com.evroria.sportup.Utils.Log;
import com.evroria.sportup.databinding.FragmentLeaderboardBinding;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.payload.finish.FinishTopDto;

public class FragmentLeaderboard extends Fragment implements NetworkLeaderboardObserver {

    /**
     * Set in onCreateView and read by showLeaderboard, which can be called while the network
     * subscription is active.
     */
    FragmentLeaderboardBinding mBinding;
    /**
     * The layout listener still waiting from the latest reply, or null when none is waiting.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unsubscribe call in onDestroyView, so leaderboard replies are delivered
        // only while this fragment has a view.
        NetworkSubscribers.subscribe(this);
        mBinding = FragmentLeaderboardBinding.inflate(getLayoutInflater());
        Analytics.send("opened_fragment_leader_board");

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        // The request is sent with a null payload, and it is sent on every resume, so coming back
        // to the screen fetches the data again and rebuilds the lists.
        NetworkService.sendCommandFromClientToServer(ESendData.GET_TOP_FINISH, null);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        Log.I("fragmentLeaderboard.onDestroyView");
        NetworkSubscribers.unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void showLeaderboard(PayloadObj payloadObj) {
        // The payload is parsed on the calling thread. Only the view work is posted to the
        // RecyclerView, and View.post runs that work on the UI thread.
        final FinishTopDto finishTopDto = InMemoryDataHolder.gson.fromJson(payloadObj.getData(), FinishTopDto.class);
        mBinding.rvLeaderBoard.post(() -> {
            // Each reply gets a new adapter and layout manager instead of updating the old
            // adapter, so every response replaces the whole list.
            LeaderboardAdapter adapterLeaderboard = new LeaderboardAdapter(finishTopDto.getList());
            mBinding.rvLeaderBoard.setLayoutManager(new LinearLayoutManager(FragmentLeaderboard.this.getContext()));
            mBinding.rvLeaderBoard.setAdapter(adapterLeaderboard);
            // This listener runs on every layout pass until the first place of the first table has
            // been laid out, and then it removes itself. If the list is empty, it removes itself
            // at once. A listener from an earlier response is removed before a new one is added.
            if (mLayoutListener != null) {
                mBinding.rvLeaderBoard.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            }
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View targetView = findTargetView(adapterLeaderboard);
                    if (targetView != null || adapterLeaderboard.getListFinishTopClassDto() == null || adapterLeaderboard.getListFinishTopClassDto().isEmpty()) {
                        mBinding.rvLeaderBoard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (mLayoutListener == this) {
                            mLayoutListener = null;
                        }
                    }
                }
            };
            mBinding.rvLeaderBoard.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        });
    }

    /**
     * Looks down two levels. It takes the item at position 0 of the outer list, then that item's
     * rvLeaderBoardTable, then the view at position 0 of that table. It returns null when the data
     * is empty or when any level is not laid out yet, and a null result keeps the layout listener
     * waiting. For example, a single class whose inner table has no laid-out row yet returns null.
     */
    public View findTargetView(final LeaderboardAdapter adapterLeaderboard) {
        if (adapterLeaderboard.getListFinishTopClassDto() == null || adapterLeaderboard.getListFinishTopClassDto().isEmpty()) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = mBinding.rvLeaderBoard.getLayoutManager();
        if (layoutManager != null) {
            View itemView = layoutManager.findViewByPosition(0);
            if (itemView != null) {
                RecyclerView rvLeaderBoardTable = itemView.findViewById(R.id.rvLeaderBoardTable);
                if (rvLeaderBoardTable != null) {
                    RecyclerView.LayoutManager rvLayoutManager = rvLeaderBoardTable.getLayoutManager();
                    if (rvLayoutManager != null) {
                        return rvLayoutManager.findViewByPosition(0);
                    }
                }
            }
        }
        return null;
    }

}
