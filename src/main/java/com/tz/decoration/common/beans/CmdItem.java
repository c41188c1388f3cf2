/*
 * Bean that pairs a command id with the name shown for it.
 */
package com.tz.decoration.common.beans;

/**
 * A menu command: id and display name (also stored as JSON in view tags).
 */
public class CmdItem {

    private String commandId = "";
    private String commandName = "";

    /**
     * The no-argument constructor leaves both fields empty, so a JSON reader can create the object
     * first and set its fields afterwards.
     */
    public CmdItem() {
    }

    public CmdItem(String commandId, String commandName) {
        this.commandId = commandId;
        this.commandName = commandName;
    }

    public String getCommandId() { return commandId; }
    public void setCommandId(String commandId) { this.commandId = commandId; }
    public String getCommandName() { return commandName; }
    public void setCommandName(String commandName) { this.commandName = commandName; }
}
