/*
 * Checks the two modes of the info screen, each opened from the Mine tab. The guide mode hides the
 * about group, lists seven workbench steps and five Mine steps, and colours key phrases with the
 * money and danger colours. The about mode shows the version and opens mail only when an app
 * resolves the mailto intent. It also copies the shop id on click, toggles a simulated trial
 * expiry on long press and refuses bad unlock codes. After the stored version type is set to 2, a
 * fresh about page hides the unlock form.
 */
package com.ixletro.pingpang.ui.mine

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MineInfoActivityTest : AppTest() {

    /**
     * Finds the foreground colour span that starts at the first occurrence of word; with no such
     * span the result is null, which fails the colour comparison.
     */
    private fun colourOf(text: CharSequence, word: String): Int? = (text as Spanned)
        .getSpans(0, text.length, ForegroundColorSpan::class.java)
        .firstOrNull { text.getSpanStart(it) == text.indexOf(word) }?.foregroundColor

    @Test
    fun guideShowsStepsWithColouredKeywords() {
        val guide = openFromMine(R.id.rowGuide, MineInfoActivity::class.java)
        assertEquals(View.GONE, guide.findViewById<View>(R.id.groupAbout).visibility)
        val workbench = guide.findViewById<LinearLayout>(R.id.stepsWorkbench)
        assertEquals(7, workbench.childCount)
        assertEquals(5, guide.findViewById<LinearLayout>(R.id.stepsMine).childCount)
        val recharge = workbench.getChildAt(1).findViewById<TextView>(R.id.tvBody).text
        assertEquals(ContextCompat.getColor(guide, R.color.money), colourOf(recharge, "实收"))
        val warn = guide.findViewById<TextView>(R.id.tvWarnBody).text
        assertEquals(ContextCompat.getColor(guide, R.color.danger), colourOf(warn, "覆盖当前全部数据"))
    }

    @Test
    fun aboutShowsVersionMailAndLicenceCard() {
        val about = openFromMine(R.id.rowAbout, MineInfoActivity::class.java)
        assertTrue(about.findViewById<TextView>(R.id.tvVersion).text.startsWith("版本 "))

        val mail = about.findViewById<TextView>(R.id.tvMail).text.toString()
        // With activity checking on, an intent that nothing resolves cannot be started, so this
        // first click must take the no-mail-app path and toast the address.
        shadowOf(app).checkActivities(true)
        about.findViewById<View>(R.id.cardMail).performClick()
        assertEquals("未找到邮件应用，请发送到 $mail", toast())
        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" } }
        // Registering a handler for the same SENDTO mailto intent lets the second click start the
        // mail activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail")), mailApp)
        about.findViewById<View>(R.id.cardMail).performClick()
        assertEquals("mailto:$mail", shadowOf(about).nextStartedActivity.dataString)

        val shop = about.findViewById<TextView>(R.id.tvShopId)
        val status = about.findViewById<TextView>(R.id.tvLicenseStatus)
        waitFor("licence card") { shop.text.isNotEmpty() }
        assertEquals(runBlocking { app.payAuthRepository.getRequired().shopId }, shop.text.toString())
        assertEquals("试用还剩 14 天", status.text.toString())
        shop.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(shop.text.toString(), clip.getItemAt(0).text.toString())

        // Long presses toggle: the first shows the ended-trial text, the second brings back the
        // 14-day text.
        status.performLongClick()
        waitFor("simulated expiry") { status.text.toString() == "试用已结束，还能看账和备份" }
        status.performLongClick()
        waitFor("trial back") { status.text.toString() == "试用还剩 14 天" }

        // An empty code and a well-formed but wrong one must both be refused; the toast is reset
        // each round so the second wait cannot pass on the first round's toast.
        for (code in listOf("", "P-0000-P-0000-P-0000-P-0000-P-0000")) {
            ShadowToast.reset()
            about.findViewById<EditText>(R.id.etUnlock).setText(code)
            about.findViewById<View>(R.id.btnUnlock).performClick()
            waitFor("refused '$code'") { toast() == "解锁码无效" }
        }
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.groupUnlock).visibility)
        // After the refusals the unlock form stays visible and the version type is still 1.
        assertEquals(1, runBlocking { app.payAuthRepository.getRequired().versionType })

        // a bought-out shop (set in the DB: no valid code is made here) hides the unlock form
        runBlocking { app.payAuthRepository.run { update(getRequired().copy(versionType = 2)) } }
        // A new activity is built so that setup reads the version type just written.
        val paid = Robolectric.buildActivity(MineInfoActivity::class.java, MineInfoActivity.about(app)).setup().get()
        waitFor("bought out") { paid.findViewById<TextView>(R.id.tvLicenseStatus).text.toString() == "已买断当前版本" }
        assertEquals(View.GONE, paid.findViewById<View>(R.id.groupUnlock).visibility)
    }
}
