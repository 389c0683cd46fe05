package com.telsarix.enginesdk;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * Marks running commands with a file "cmdID_pid_tid_time.cmd" in the module's command history
 * directory. The file is removed when the command ends, so a file left behind tells of a command
 * that never finished (a crash).
 */
public class SDKCommandManager {
    private static final String EXT = ".cmd";

    static final FilenameFilter COMMAND_NAME_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(EXT);
        }
    };

    public static class CommandInfo {
        public final int commandID;
        public final int processID;
        public final int threadID;
        public final long requestTime;
        final File file;

        CommandInfo(int commandID, int processID, int threadID, long requestTime, File file) {
            this.commandID = commandID;
            this.processID = processID;
            this.threadID = threadID;
            this.requestTime = requestTime;
            this.file = file;
        }
    }

    private final SDKContext context;

    SDKCommandManager(SDKContext context) {
        this.context = context;
    }

    CommandInfo createCommand(int commandID) {
        return createStaticCommand(commandID, context.getCommandHistoryPath());
    }

    /**
     * A virtual command is recorded in the native history directory of the module.
     */
    CommandInfo createCommand(int commandID, int virtualType) {
        return createStaticCommand(commandID, context.getCommandHistoryNativePath());
    }

    void destroyCommand(CommandInfo info) {
        destroyStaticCommand(info);
    }

    static CommandInfo createStaticCommand(int commandID, String dirPath) {
        int pid = android.os.Process.myPid();
        int tid = android.os.Process.myTid();
        long time = System.currentTimeMillis();
        File file = null;
        if (dirPath != null) {
            File dir = new File(dirPath);
            dir.mkdirs();
            file = new File(dir, commandID + "_" + pid + "_" + tid + "_" + time + EXT);
            try {
                file.createNewFile();
            } catch (IOException e) {
                SDKLogger.normalLog("SDKCommandManager", "cannot create command file: " + e);
                file = null;
            }
        }
        return new CommandInfo(commandID, pid, tid, time, file);
    }

    static void destroyStaticCommand(CommandInfo info) {
        if (info != null && info.file != null)
            info.file.delete();
    }

    static CommandInfo getCommandInfo(File file) {
        String name = file.getName();
        if (!name.endsWith(EXT))
            return null;
        String[] parts = name.substring(0, name.length() - EXT.length()).split("_");
        if (parts.length != 4)
            return null;
        try {
            return new CommandInfo(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]), Long.parseLong(parts[3]), file);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
