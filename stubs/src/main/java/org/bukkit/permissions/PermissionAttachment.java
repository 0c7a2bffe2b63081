// Stand-in for Bukkit's PermissionAttachment: only the type of a field.
package org.bukkit.permissions;

public class PermissionAttachment {}
