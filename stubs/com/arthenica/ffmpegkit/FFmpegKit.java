// Stand-in for FFmpegKit: runs a stream-copy mux of MP4 inputs (-i, -map N[:a|:v], -shortest, -c copy) with jcodec; any other command fails.
package com.arthenica.ffmpegkit;

import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKit {
    private static final Pattern ARGUMENT = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    public static FFmpegSession execute(String command) {
        List<FileChannelWrapper> channels = new ArrayList<>();
        try {
            mux(command, channels);
            return new FFmpegSession(new ReturnCode(ReturnCode.SUCCESS), SessionState.COMPLETED, null);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            // Every failure here, an unsupported option included, ends as state FAILED with a Java
            // stack trace. In FFmpegKit, a command that FFmpeg itself rejects completes with state
            // COMPLETED and a non-zero return code.
            return new FFmpegSession(new ReturnCode(ReturnCode.FAILURE), SessionState.FAILED, trace.toString());
        } finally {
            for (FileChannelWrapper channel : channels) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void mux(String command, List<FileChannelWrapper> channels) throws IOException {
        List<String> args = new ArrayList<>();
        Matcher matcher = ARGUMENT.matcher(command);
        while (matcher.find()) args.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));

        List<MP4Demuxer> inputs = new ArrayList<>();
        List<AbstractMP4DemuxerTrack> tracks = new ArrayList<>();
        boolean shortest = false;
        String output = null;
        for (int i = 0; i < args.size(); i++) {
            String arg = args.get(i);
            if (arg.equals("-i")) {
                FileChannelWrapper in = NIOUtils.readableChannel(new File(args.get(++i)));
                channels.add(in);
                inputs.add(MP4Demuxer.createRawMP4Demuxer(in));
            } else if (arg.equals("-map")) {
                String[] spec = args.get(++i).split(":");
                for (AbstractMP4DemuxerTrack track : inputs.get(Integer.parseInt(spec[0])).getTracks()) {
                    if (spec.length == 1 || (spec[1].equals("a") ? MP4TrackType.SOUND : MP4TrackType.VIDEO) == track.getType())
                        tracks.add(track);
                }
            } else if (arg.equals("-shortest")) {
                shortest = true;
            } else if (arg.equals("-fflags") || (arg.equals("-c") && args.get(i + 1).equals("copy"))) {
                // -fflags and its value are skipped, so the flags have no effect here, unlike
                // FFmpeg, which applies them.
                i++;
            } else if (arg.startsWith("-")) {
                throw new IllegalArgumentException("Unsupported option " + arg);
            } else {
                output = arg;
            }
        }
        if (output == null || tracks.isEmpty()) throw new IllegalArgumentException("No output or no stream mapped");

        double end = Double.MAX_VALUE;
        if (shortest) for (AbstractMP4DemuxerTrack track : tracks) end = Math.min(end, track.getDuration().scalar());

        FileChannelWrapper out = NIOUtils.writableChannel(new File(output));
        channels.add(out);
        MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
        for (AbstractMP4DemuxerTrack track : tracks) {
            MP4MuxerTrack copy = muxer.addTrack(new MP4MuxerTrack(muxer.getNextTrackId(), track.getType()));
            for (SampleEntry entry : track.getSampleEntries()) copy.addSampleEntry(entry);
            Packet packet;
            while ((packet = track.nextFrame()) != null && packet.getPtsD() < end) copy.addFrame(packet);
        }
        muxer.finish();
    }
}
