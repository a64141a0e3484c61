/*
 * Sets and cancels exact alarms that start SystemAlarmService with the delay-met action and the
 * work id as an extra. The request code of each PendingIntent is the system id stored for that
 * work id in WorkDatabase. That id is what tells alarms apart, because intent matching ignores
 * extras. setAlarm reuses a stored id after cancelling any alarm already set under it, or else
 * allocates a new id and stores it before scheduling.
 */
package work.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.utils.IdGenerator

object AlarmScheduler {

    /**
     * RTC_WAKEUP reads triggerAtMillis as wall-clock milliseconds since the epoch and wakes the
     * device when the alarm fires.
     */
    const val ALARM_TYPE = AlarmManager.RTC_WAKEUP

    init {
        Logger.tagWithPrefix("Alarms")
    }

    @JvmStatic
    fun cancelAlarm(context: Context, workId: String, alarmId: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val intent = Intent(context, SystemAlarmService::class.java)
        intent.action = "ACTION_DELAY_MET"
        intent.putExtra("KEY_WORKSPEC_ID", workId)
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancelling
        // unscheduled work does nothing. FLAG_IMMUTABLE is required from Android 12 onward.
        val pendingIntent = PendingIntent.getService(
            context, alarmId, intent,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (pendingIntent != null && alarmManager != null) {
            Logger.get()
            workId.toString()
            alarmManager.cancel(pendingIntent)
        }
    }

    @JvmStatic
    fun setAlarm(context: Context, workDatabase: WorkDatabase, workId: String, triggerAtMillis: Long) {
        val workSpecDao = workDatabase.systemIdInfoDao()
        val systemIdInfo = workSpecDao.getSystemIdInfo(workId)
        if (systemIdInfo != null) {
            val alarmId = systemIdInfo.systemId
            // Cancelling first removes any alarm already set under the same request code before
            // the new trigger time is set.
            cancelAlarm(context, workId, alarmId)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.action = "ACTION_DELAY_MET"
            intent.putExtra("KEY_WORKSPEC_ID", workId)
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with
            // this intent's.
            val pendingIntent = PendingIntent.getService(
                context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Without an AlarmManager, nothing is scheduled and no error is raised.
            if (alarmManager != null) {
                alarmManager.setExact(ALARM_TYPE, triggerAtMillis, pendingIntent)
            }
        } else {
            // The new id is stored before scheduling, so later setAlarm calls for this work id
            // take the reuse branch and cancel this alarm.
            val systemId: Int = IdGenerator(workDatabase).nextAlarmManagerId()
            workSpecDao.insertSystemIdInfo(SystemIdInfo(workId, systemId))
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val intent = Intent(context, SystemAlarmService::class.java)
            intent.action = "ACTION_DELAY_MET"
            intent.putExtra("KEY_WORKSPEC_ID", workId)
            val pendingIntent = PendingIntent.getService(
                context, systemId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            if (alarmManager != null) {
                alarmManager.setExact(ALARM_TYPE, triggerAtMillis, pendingIntent)
            }
        }
    }
}
