/*
 * Pairs a member list with a flag for the recent view.
 */
package com.ixletro.pingpang.data.repository

import com.ixletro.pingpang.data.db.entity.MemberEntity

data class MemberBrowse(val members: List<MemberEntity>, val showingRecent: Boolean)
