package cn.weltetro.app.util

/**
 * The team a join link (quicktask://cn.weltetro.app?...&action=join) invites to; a value the link
 * leaves out stays null.
 */
class JoinTeamInfo {
    var teamName: String? = null
    var teamCode: String? = null
    var teamCreatorName: String? = null
    var teamCreatorAvatar: String? = null
}
