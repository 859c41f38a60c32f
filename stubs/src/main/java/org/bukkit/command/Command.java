// Stand-in for the Bukkit API: a command the server knows.
package org.bukkit.command;

public class Command {
}
