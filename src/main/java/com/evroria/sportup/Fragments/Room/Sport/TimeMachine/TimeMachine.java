/*
 * Builds a "ghost" from the signed-in user's own past results in a room. It loads the room's
 * stored race lines and keeps only the user's lines that have a race time. getModifiedReportLine
 * then uses getReport to pick the past line that fits the user's live race time. It adds that line
 * to a live report as an extra runner and re-ranks everyone by distance. start() separately
 * offers, through a yes/no dialog, to create a new public event that copies the room's settings.
 */
package com.evroria.sportup.Fragments.Room.Sport.TimeMachine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.NetworkService;
import com.evroria.sportup.OffLineMode.OffLineMode;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.Utils.ReportLineUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ERoomAccess;
import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingEvent;
import ru.dranotra.italk.webrtc.objects.payload.EventReport;
import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class TimeMachine {

    /**
     * Its uuid selects the stored results, and its name, language and event settings are copied
     * into any new event.
     */
    private final RoomDTO parentRoom;

    /**
     * The user's past lines, in reverse of the order they were read and flattened; the list is
     * fixed after construction.
     */
    private final List<ReportLine> userReports;


    public TimeMachine(RoomDTO parentRoom) {
        this.parentRoom = parentRoom;
        List<List<ReportLine>> allReportLines = DbAdapter.readResultsTable(this.parentRoom.getUuid());
        userReports = getReports(allReportLines, AuthUtils.authorizedUser.getUserDTO().getUuid());
        Collections.reverse(userReports);
    }


    /**
     * Flattens the per-event lists into one list in their order. It keeps lines whose user uuid
     * equals uuid and whose race time is set, so getReport always has a time to compare.
     */
    private static List<ReportLine> getReports(List<List<ReportLine>> allReportLines, String uuid) {

        List<ReportLine> userReports = new LinkedList<>();

        for (List<ReportLine> eventEntry : allReportLines) {
            List<ReportLine> reportLinesList = eventEntry.stream()
                    .filter(reportLine -> reportLine.getUserUuid().equals(uuid) && reportLine.getRaceTime() != null)
                    .collect(Collectors.toList());
            userReports.addAll(reportLinesList);
        }
        return userReports;
    }

    /**
     * Returns the first line in scanning order whose race time is at or below time, or null if
     * none is. Example: times 30000 then 25000 with time 28000 give the 25000 line.
     */
    public ReportLine getReport(long time) {
        for (ReportLine userReport : userReports) {
            if (userReport.getRaceTime() <= time) {
                return userReport;
            }
        }

        return null;
    }

    /**
     * Copies the report and adds the user's own past result ("ghost") next to the current one,
     * then renumbers places by distance.
     */
    public EventReport getModifiedReportLine(EventReport report) {

        EventReport localReport = ReportLineUtils.copyReport(report);

        // When the report has no list, nothing is added or renumbered and the copy is returned as
        // is.
        if (localReport.getList() != null) {
            // A copy of the list is iterated because ghost lines are added to the real list inside
            // the loop.
            for (ReportLine reportLine : new LinkedList<>(localReport.getList())) {

                if (reportLine.getUserUuid().equals(AuthUtils.authorizedUser.getUserDTO().getUuid())) {
                    ReportLine localReportLine = getReport(reportLine.getRaceTime());

                    if (localReportLine != null) {
                        ReportLine rl = ReportLineUtils.getNullSafeReportLine(reportLine);
                        ReportLine modRl = ReportLineUtils.getNullSafeReportLine(localReportLine);

                        // Ghost number: the user's name is removed from the live line's name. If
                        // the rest parses as an integer n, the ghost gets n+1; otherwise it stays
                        // 1. Example: user Ann with line name Ann2 gives 3.
                        int account = 1;
                        try {
                            String accountString = rl.getUserName().replace(AuthUtils.authorizedUser.getUserDTO().getName(), "");
                            int result = Integer.parseInt(accountString);
                            account += result;
                        } catch (NumberFormatException nfe) {
                            // Name has no numeric suffix; keep the default
                        }

                        String outerUserName = String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.history_you_name), AuthUtils.authorizedUser.getUserDTO().getName(), account);
                        // The display name doubles as the uuid, so the ghost is never taken for
                        // the user's real line.
                        String outerUserUuid = outerUserName;

                        modRl.setUserName(outerUserName);
                        modRl.setUserUuid(outerUserUuid);

                        // The ghost is advanced to the live race time, and its distance grows at
                        // its recorded speed. Example: live 60000, past 55000 and speed 3 give a
                        // difference of 5000 and 15 more distance.
                        long difference = Math.abs(rl.getRaceTime() - modRl.getRaceTime());
                        double diffDistance = (difference * modRl.getSpeed()) / 1000.0;

                        // getReport only returns past times at or below the live one, so this
                        // makes the ghost's race time equal to the live time.
                        modRl.setRaceTime(modRl.getRaceTime() + difference);
                        modRl.setDistance(modRl.getDistance() + diffDistance);

                        // The ghost goes into both the full list and the synced list, so it
                        // appears in each.
                        localReport.getList().add(modRl);
                        localReport.getSynced().add(modRl);

                        localReport.getList().sort(Comparator.comparing(a -> a.getPlace().toString()));
                    }
                }
            }

            // Both lists are ranked separately by descending distance, with places numbered from
            // 1. The counter is an AtomicInteger so the lambda can change it, and it is reset
            // between the two lists.
            AtomicInteger currentPlaceCounter = new AtomicInteger(0);

            localReport.setList(localReport.getList().stream()
                    .sorted(Comparator.comparingDouble(ReportLine::getDistance).reversed())
                    .peek(r -> r.setPlace(currentPlaceCounter.incrementAndGet()))
                    .collect(Collectors.toList()));

            currentPlaceCounter.set(0);

            localReport.setSynced(localReport.getSynced().stream()
                    .sorted(Comparator.comparingDouble(ReportLine::getDistance).reversed())
                    .peek(r -> r.setPlace(currentPlaceCounter.incrementAndGet()))
                    .collect(Collectors.toList()));
        }

        return localReport;
    }

    public void start() {
        Context appContext = SportUpApplication.getAppContext();
        AlertDialog ad = new AppDialogBuilder(MainActivity.getInstance()).create();
        ad.setTitle(appContext.getString(R.string.history_dialog_title));
        ad.setMessage(appContext.getString(R.string.history_dialog_text));
        ad.setIcon(R.drawable.ic_time_machine_orange);
        // Choosing no only cancels the dialog, and nothing is created.
        ad.setButton(Dialog.BUTTON_NEGATIVE, appContext.getString(R.string.button_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        ad.setButton(Dialog.BUTTON_POSITIVE, appContext.getString(R.string.button_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The new event copies the room's name, language, run type and distance, is
                // public, and has auto start turned off.
                IncomingEvent event = new IncomingEvent();
                event.setDesc(parentRoom.getName());
                event.setType(ERoomAccess.PUBLIC);
                event.setLang(parentRoom.getLang());
                event.setRunType(parentRoom.getEventExt().getRunType());
                event.setDistance(parentRoom.getEventExt().getDistance());
                event.setAutoStart(false);

                // The start time is fifteen minutes from now, in epoch milliseconds, using the
                // device's time zone.
                long startTime = LocalDateTime.now().plusMinutes(15).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                event.setStartTime(startTime);

                // When online, the event is sent to the server as a room-create command; in
                // offline mode it is created locally.
                if (!OffLineMode.isOffLineMode()) {
                    NetworkService.sendCommandFromClientToServer(ESendData.ROOM_CREATE_EVENT, event);
                } else {
                    OffLineMode.createEvent(event);
                }

                dialog.dismiss();
            }
        });
        ad.show();
    }
}
