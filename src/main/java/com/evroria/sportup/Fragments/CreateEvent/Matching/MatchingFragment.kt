/*
 * Shows the matching options in a horizontal list and redraws it whenever a matching reply
 * arrives. It subscribes in onCreateView and unsubscribes in onDestroyView, so updates reach it
 * only while its view exists. The data itself lives in MatchingEventWatcher.matchingList, which
 * MatchAdapter reads.
 */
package com.evroria.sportup.Fragments.CreateEvent.Matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evroria.sportup.Network.NetworkMatchingOptionsObserver
import com.evroria.sportup.Network.NetworkSubscribers
import com.evroria.sportup.SportUpApplication
import com.evroria.sportup.databinding.FragmentMatchingBinding

import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatchingList

class MatchingFragment: Fragment(), NetworkMatchingOptionsObserver {

    /**
     * Inflated once per fragment instance and reused if onCreateView runs again.
     */
    private val binding: FragmentMatchingBinding by lazy {
        FragmentMatchingBinding.inflate(layoutInflater)
    }

    val adapter : MatchAdapter by lazy {
        MatchAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val linearLayoutManager = LinearLayoutManager(
            SportUpApplication.getAppContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter

        //listen
        NetworkSubscribers.subscribe(this)

        return binding.root
    }

    override fun onDestroyView() {
        NetworkSubscribers.unsubscribe(this)
        super.onDestroyView()
    }

    override fun takeChallenges(payloadMatchingList: PayloadMatchingList) {
        // Posted to the root view so the refresh runs on the UI thread, showing whatever list the
        // watcher holds when the posted task runs.
        binding.root.post {
            adapter.notifyDataSetChanged()
        }
    }
}
