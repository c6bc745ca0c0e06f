/*
 * Static registry that passes server events out to UI listeners. Each listener interface has its
 * own set. subscribe and unsubscribe test an object against every interface, so an object that
 * implements several of them joins or leaves each matching set in one call. Each dispatch method
 * calls the callback of the same name on every member of one set, in HashSet order, which is not
 * defined. A listener keeps receiving calls until unsubscribe removes it.
 */
package com.evroria.sportup.Network;

import com.evroria.sportup.Fragments.Map.LocationSender.UserLocation;
import com.evroria.sportup.Objects.iCustomSendObject;

import java.util.HashSet;
import java.util.Set;

import ru.dranotra.italk.webrtc.objects.PayloadObj;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.PayloadEventSummaryList;
import ru.dranotra.italk.webrtc.objects.payload.matching.PayloadMatchingList;

public class NetworkSubscribers {

	/**
	 * One HashSet per listener interface. Adding the same object twice keeps a single entry, so
	 * that object is called once per dispatch.
	 */
	private static final Set<NetworkRoomObserver> mRoomObservers = new HashSet<>();
	private static final Set<NetworkLeaderboardObserver> mLeaderboardObservers = new HashSet<>();
	private static final Set<NetworkStateObserver> mStateObservers = new HashSet<>();
	/**
	 * Holds the NetworkEventsObserver listeners that updateEventsLists calls.
	 */
	private static final Set<NetworkEventsObserver> mListRoomObservers = new HashSet<>();
	private static final Set<NetworkFriendsObserver> mFriendsObservers = new HashSet<>();
	private static final Set<NetworkFriendRequestObserver> mFriendRequestObservers = new HashSet<>();
	private static final Set<NetworkFriendsLocationObserver> mFriendsLocationObserver = new HashSet<>();
	private static final Set<NetworkMatchingOptionsObserver> networkMatchingOptionsObservers = new HashSet<>();
	private static final Set<NetworkSummaryObserver> mSummariesObservers = new HashSet<>();


	/**
	 * Room dispatches go to mRoomObservers. A listener that does not override the matching method
	 * gets the interface's empty default, so the dispatch does nothing for it.
	 */
	public static void takeUsersInRoom() {
		mRoomObservers.forEach(NetworkRoomObserver::takeUsersInRoom);
	}

	public static void showIncomingMessagesWhenEnteringRoom(PayloadObj payloadUsers) {
		mRoomObservers.forEach(perr -> perr.showIncomingMessagesWhenEnteringRoom(payloadUsers));
	}

	public static void addUserInRoom(PayloadObj payloadUser) {
		mRoomObservers.forEach(perr -> perr.addUserInRoom(payloadUser));
	}

	public static void removeUserInRoom(PayloadObj removeUser) {
		mRoomObservers.forEach(perr -> perr.removeUserInRoom(removeUser));
	}

	/**
	 * Despite its name, this calls takeMessage on each room listener.
	 */
	public static void takeSingleMessage(PayloadObj payloadSingleMessage) {
		mRoomObservers.forEach(perr -> perr.takeMessage(payloadSingleMessage));
	}

	public static void streamReceiveOn(PayloadObj payload) {
		mRoomObservers.forEach(perr -> perr.streamReceiveOn(payload));
	}

	public static void streamReceiveOff(PayloadObj payload) {
		mRoomObservers.forEach(perr -> perr.streamReceiveOff(payload));
	}

	public static void startEvent() {
		mRoomObservers.forEach(perr -> perr.startEvent());
	}

	public static void eventReport(EventReport payload) {
		mRoomObservers.forEach(perr -> perr.eventReport(payload));
	}

	// Обновляет список комнат
	public static void updateEventsLists() {
		mListRoomObservers.forEach(NetworkEventsObserver::updateEventsLists);
	}

	//Показывает историю сообщений
	public static void showHistory(PayloadObj payloadObj) {
		mStateObservers.forEach(pss -> pss.showHistory(payloadObj));
	}

	//Показывает статус соединения
	public static void showConnectionStatus(boolean isConnected) {
		mStateObservers.forEach(nso -> nso.showConnectionStatus(isConnected));
	}

	//Открывает комнату
	public static void showRoom() {
		mStateObservers.forEach(nso -> nso.showRoom());
	}

	//Закрывает комнату
	public static void kickRoom(PayloadObj payloadObj) {
		mStateObservers.forEach(nso -> nso.kickRoom(payloadObj));
	}

	/**
	 * These three also go to the state listeners. Every NetworkStateObserver must implement them,
	 * because that interface has no defaults.
	 */
	public static void informUserLimitIsExceeded(iCustomSendObject SendObject) {
		mStateObservers.forEach(nso -> nso.informUserLimitIsExceeded(SendObject));
	}

	public static void showLeaderboard(PayloadObj payload) {
		mLeaderboardObservers.forEach(nso -> nso.showLeaderboard(payload));
	}

	public static void confirmOnRemove(String id) {
		mStateObservers.forEach(nso -> nso.confirmOnRemove(id));
	}

	public static void removeAccount() {
		mStateObservers.forEach(nso -> nso.removeAccount());
	}

	/**
	 * Every NetworkSummaryObserver gets the list, whichever request produced it. For example, each
	 * live EventSummary receives summaries for rooms it did not ask about.
	 */
	public static void takeSummaries(PayloadEventSummaryList list) {
		mSummariesObservers.forEach(nso -> nso.takeSummaries(list));
	}

	/**
	 * NetworkFriendshipHandler calls this and takeRequest after it changes the Friends maps.
	 */
	public static void takeFriends() {
		mFriendsObservers.forEach(nso -> nso.takeFriends());
	}

	public static void takeRequest() {
		mFriendRequestObservers.forEach(nso -> nso.takeRequest());
	}

	public static void takeFriendsLocations(UserLocation payload) {
		mFriendsLocationObserver.forEach(nso -> nso.takeFriendsLocations(payload));
	}

	public static void takeChallenges(PayloadMatchingList payload) {
		networkMatchingOptionsObservers.forEach(x -> x.takeChallenges(payload));
	}

	/**
	 * Takes Object so that one call can register under every interface the object implements; the
	 * checks are separate ifs, not else-ifs. For example, an object implementing both
	 * NetworkRoomObserver and NetworkStateObserver lands in both sets. An object implementing none
	 * of them is ignored. Calling this from inside a dispatch callback changes a set while forEach
	 * is walking it, and HashSet then throws ConcurrentModificationException.
	 */
	public static void subscribe(Object perr) {
		if (perr instanceof NetworkRoomObserver) {
			mRoomObservers.add((NetworkRoomObserver) perr);
		}
		if(perr instanceof NetworkLeaderboardObserver){
			mLeaderboardObservers.add((NetworkLeaderboardObserver)perr);
		}
		if (perr instanceof NetworkStateObserver) {
			mStateObservers.add((NetworkStateObserver) perr);
		}
		if(perr instanceof NetworkEventsObserver){
			mListRoomObservers.add((NetworkEventsObserver)perr);
		}
		if(perr instanceof NetworkSummaryObserver){
			mSummariesObservers.add((NetworkSummaryObserver)perr);
		}
		if(perr instanceof NetworkFriendsObserver){
			mFriendsObservers.add((NetworkFriendsObserver)perr);
		}
		if(perr instanceof NetworkFriendRequestObserver){
			mFriendRequestObservers.add((NetworkFriendRequestObserver)perr);
		}
		if(perr instanceof NetworkFriendsLocationObserver){
			mFriendsLocationObserver.add((NetworkFriendsLocationObserver)perr);
		}
		if(perr instanceof NetworkMatchingOptionsObserver){
			networkMatchingOptionsObservers.add((NetworkMatchingOptionsObserver)perr);
		}
	}

	/**
	 * Mirrors subscribe, set by set. Removing an object that was never added does nothing. Calling
	 * it from inside a dispatch callback on the same set has the same iteration problem as
	 * subscribe.
	 */
	public static void unsubscribe(Object perr) {
		if (perr instanceof NetworkRoomObserver) {
			mRoomObservers.remove((NetworkRoomObserver) perr);
		}
		if(perr instanceof NetworkLeaderboardObserver){
			mLeaderboardObservers.remove((NetworkLeaderboardObserver)perr);
		}
		if (perr instanceof NetworkStateObserver) {
			mStateObservers.remove((NetworkStateObserver) perr);
		}
		if(perr instanceof NetworkEventsObserver){
			mListRoomObservers.remove((NetworkEventsObserver)perr);
		}
		if(perr instanceof NetworkSummaryObserver){
			mSummariesObservers.remove((NetworkSummaryObserver)perr);
		}
		if(perr instanceof NetworkFriendsObserver){
			mFriendsObservers.remove((NetworkFriendsObserver)perr);
		}
		if(perr instanceof NetworkFriendRequestObserver){
			mFriendRequestObservers.remove((NetworkFriendRequestObserver)perr);
		}
		if(perr instanceof NetworkFriendsLocationObserver){
			mFriendsLocationObserver.remove((NetworkFriendsLocationObserver)perr);
		}
		if(perr instanceof NetworkMatchingOptionsObserver){
			networkMatchingOptionsObservers.remove((NetworkMatchingOptionsObserver)perr);
		}
	}
}
