/*
 * Date helpers that compute the start and end of days, weeks, months and years relative to today,
 * shift dates by whole days, and read fields from a Date. They also provide shared FastDateFormat
 * patterns. Each boundary method takes today's date from the system default zone, fixes a time of
 * day and converts the result to a Date at the fixed offset +08:00. Methods that take a Date read
 * it at that same offset.
 */
package com.zalvalin.tools.time;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class DatesUtil {

  /**
   * FastDateFormat instances, unlike SimpleDateFormat, can be shared between threads; they format
   * in the JVM default time zone, not the +08:00 offset used by the methods below.
   */
  public static final FastDateFormat FORMAT_NORMAL_DATETIME = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");

  public static final FastDateFormat FORMAT_NORMAL_DATE = FastDateFormat.getInstance("yyyy-MM-dd");

  public static final FastDateFormat FORMAT_NORMAL_TIME = FastDateFormat.getInstance("HH:mm:ss");

  public static final FastDateFormat FORMATDATE = FastDateFormat.getInstance("yyyyMMdd");

  public static final FastDateFormat FORMAT_FILR_DATETIME = FastDateFormat.getInstance(
      "yyyy_MM_dd_HH_mm_ss");

  public static final FastDateFormat FORMAT_MDY_DATE = FastDateFormat.getInstance("MM/dd/yyyy");

  public static final FastDateFormat FORMAT_YMD_DIAGONAL_DATE = FastDateFormat.getInstance(
      "yyyy/MM/dd");

  public static final FastDateFormat FORMAT_CH_DATE = FastDateFormat.getInstance("yyyy年MM月dd日");

  public static final FastDateFormat FORMAT_CHYM_DATE = FastDateFormat.getInstance("yyyy年MM月");
  public static final FastDateFormat FORMAT_CHYMDHM_DATE = FastDateFormat.getInstance(
      "yyyy年MM月dd日 HH:mm");

  public static final FastDateFormat FORMAT_MD_DATE = FastDateFormat.getInstance("MM.dd");

  public static final FastDateFormat FORMAT_HM_DATE = FastDateFormat.getInstance("HH:mm");

  public static final FastDateFormat FORMAT_HH_DATE = FastDateFormat.getInstance("HH");

  public static final FastDateFormat FORMAT_YMD_DATE = FastDateFormat.getInstance("yyyy.MM.dd");

  public static final FastDateFormat FORMAT_YM_DATE = FastDateFormat.getInstance("yyyyMM");

  /**
   * 获取当天开始时间
   */
  public static Date getDayBegin() {
    LocalDateTime todayBegin = LocalDateTime.of(LocalDate.now(), LocalTime.MIN);
    // ZoneOffset.of("+8") parses as +08:00, so midnight of today's date becomes the instant 16:00
    // UTC of the previous day.
    return Date.from(todayBegin.toInstant(ZoneOffset.of("+8")));

  }

  /**
   * 获取当天结束时间
   */
  public static Date getDayEnd() {
    // LocalTime.MAX is 23:59:59.999999999; Date keeps only milliseconds, so the result ends at
    // 23:59:59.999 on the same day.
    LocalDateTime todayEnd = LocalDateTime.of(LocalDate.now(), LocalTime.MAX);
    return Date.from(todayEnd.toInstant(ZoneOffset.of("+8")));

  }

  /**
   * 获取昨天的开始时间
   */
  public static Date getBeginDayOfYesterday() {
    // plusDays(-1) crosses month and year ends, so on the first of a month it yields the last day
    // of the previous month.
    LocalDateTime beginDayOfYesterday = LocalDateTime
        .of(LocalDate.now().plusDays(-1), LocalTime.MIN);
    return Date.from(beginDayOfYesterday.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取昨天的结束时间
   */
  public static Date getEndDayOfYesterDay() {
    LocalDateTime endDayOfYesterday = LocalDateTime.of(LocalDate.now().plusDays(-1), LocalTime.MAX);
    return Date.from(endDayOfYesterday.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取明天的开始时间
   */
  public static Date getBeginDayOfTomorrow() {
    LocalDateTime beginDayOfTomorrow = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.MIN);
    return Date.from(beginDayOfTomorrow.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取明天的结束时间
   */
  public static Date getEndDayOfTomorrow() {
    LocalDateTime endDayOfTomorrow = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.MAX);
    return Date.from(endDayOfTomorrow.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取本周的开始时间
   */
  public static Date getBeginDayOfWeek() {
    // with(DayOfWeek.MONDAY) stays inside the ISO week running Monday to Sunday, so on a Sunday it
    // moves back six days rather than forward.
    LocalDateTime beginDayOfWeek = LocalDateTime
        .of(LocalDate.now().with(DayOfWeek.MONDAY), LocalTime.MIN);
    return Date.from(beginDayOfWeek.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取本周的结束时间
   */
  public static Date getEndDayOfWeek() {
    // On a Monday, with(DayOfWeek.SUNDAY) moves forward six days to the Sunday that closes the
    // current week.
    LocalDateTime endDayOfWeek = LocalDateTime
        .of(LocalDate.now().with(DayOfWeek.SUNDAY), LocalTime.MAX);
    return Date.from(endDayOfWeek.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取上周的开始时间
   */
  public static Date getBeginDayOfLastWeek() {
    // The date is moved to Monday first, then a week is subtracted, which gives the Monday seven
    // days before this week's start.
    LocalDateTime beginDayOfLastWeek = LocalDateTime.of(
        LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(-1), LocalTime.MIN);
    return Date.from(beginDayOfLastWeek.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取上周的结束时间
   */
  public static Date getEndDayOfLastWeek() {
    LocalDateTime endDayOfLastWeek = LocalDateTime.of(LocalDate.now().with(DayOfWeek.SUNDAY).plusWeeks(-1), LocalTime.MAX);
    return Date.from(endDayOfLastWeek.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取本月的开始时间
   */
  public static Date getBeginDayOfMonth() {
    LocalDateTime beginDayOfMonth = LocalDateTime
        .of(LocalDate.now().with(TemporalAdjusters.firstDayOfMonth()), LocalTime.MIN);
    return Date.from(beginDayOfMonth.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取本月的结束时间
   */
  public static Date getEndDayOfMonth() {
    LocalDateTime endDayOfMonth = LocalDateTime
        .of(LocalDate.now().with(TemporalAdjusters.lastDayOfMonth()), LocalTime.MAX);
    return Date.from(endDayOfMonth.toInstant(ZoneOffset.of("+8")));

  }

  /**
   * 获取上个月的开始时间
   */
  public static Date getBeginDayOfLastMonth() {
    // plusMonths(-1) may clamp the day to the end of a shorter month, for example 31 becomes 30.
    // The adjuster then replaces the day, so only the month matters.
    LocalDateTime beginDayOfLastMonth = LocalDateTime
        .of(LocalDate.now().plusMonths(-1).with(TemporalAdjusters.firstDayOfMonth()), LocalTime.MIN);
    return Date.from(beginDayOfLastMonth.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取上个月的结束时间
   */
  public static Date getEndDayOfLastMonth() {
    LocalDateTime endDayOfLastMonth = LocalDateTime
        .of(LocalDate.now().plusMonths(-1).with(TemporalAdjusters.lastDayOfMonth()), LocalTime.MAX);
    return Date.from(endDayOfLastMonth.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取本年的开始时间
   */
  public static Date getBeginDayOfYear() {
    LocalDateTime beginDayOfYear = LocalDateTime
        .of(LocalDate.now().with(TemporalAdjusters.firstDayOfYear()), LocalTime.MIN);
    return Date.from(beginDayOfYear.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取前一年的同一天
   */
  public static Date getDayOfPreviousYear() {
    // Time is set to midnight rather than kept; on 29 February, plusYears(-1) clamps to 28
    // February.
    LocalDateTime dayOfPreviousYear = LocalDateTime.of(LocalDate.now().plusYears(-1), LocalTime.MIN);
    return Date.from(dayOfPreviousYear.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取前几年的的开始的时间
   */
  public static Date getBeginDayOfFrontYear(int before) {
    // before counts years back from the current year. 0 gives this year's 1 January, 2 gives 1
    // January two years ago, and a negative value moves into future years.
    LocalDateTime beginDayOfFrontYear = LocalDateTime
        .of(LocalDate.now().plusYears(-before).with(TemporalAdjusters.firstDayOfYear()),
            LocalTime.MIN);
    return Date.from(beginDayOfFrontYear.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取本年的结束时间
   */
  public static Date getEndDayOfYear() {
    LocalDateTime endDayOfYear = LocalDateTime
        .of(LocalDate.now().with(TemporalAdjusters.lastDayOfYear()), LocalTime.MAX);
    return Date.from(endDayOfYear.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取前几年的的结束的时间
   */

  public static Date getEndDayOfFrontYear(int before) {
    // Mirrors getBeginDayOfFrontYear, ending on 31 December of the chosen year at LocalTime.MAX.
    LocalDateTime endDayOfFrontYear = LocalDateTime
        .of(LocalDate.now().plusYears(-before).with(TemporalAdjusters.lastDayOfYear()), LocalTime.MAX);
    return Date.from(endDayOfFrontYear.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取 年份
   *
   * @return 年份
   */
  public static Integer getNowYear() {
    LocalDate localDate = LocalDate.now();
    return localDate.getYear();
  }

  /**
   * 获取月份
   *
   * @return 月份
   */
  public static int getNowMonth() {

    LocalDate localDate = LocalDate.now();
    return localDate.getMonthValue();
  }

  /**
   * 获取两个日期相差的天数
   */
  public static long getDiffDays(Date beginDate, Date endDate) {
    // 开始时间和结束时间 转Java8的日期类型
    LocalDate begin =  beginDate.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate();
    // Only the calendar dates at +08:00 count and times are dropped. From 23:00 on one day to
    // 01:00 the next gives 1, and an end before the begin gives a negative count.
    LocalDate end =  endDate.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate();
    return begin.until(end, ChronoUnit.DAYS);

  }

  /**
   * 获取最近的时间
   *
   * @param beginDate 开始时间
   * @param endDate   结束时间
   */
  public static Date max(Date beginDate, Date endDate) {
    // When both dates are equal, before() is false and beginDate is returned; a null argument
    // throws NullPointerException.
    return beginDate.before(endDate) ? endDate : beginDate;
  }

  /**
   * 获取最远的时间
   *
   * @param beginDate 开始时间
   * @param endDate   结束时间
   */
  public static Date min(Date beginDate, Date endDate) {
    return beginDate.before(endDate) ? beginDate : endDate;
  }


  /**
   * 获取当前季度的开始
   */
  public static Date getFirstSeasonDate(Date date) {
    LocalDateTime start = date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime();
    // Months 1-3 map to quarter 1, months 4-6 to quarter 2, and so on. For August, (8 - 1) / 3 + 1
    // = 3, and (3 - 1) * 3 + 1 = 7 then sets the month to July.
    int quarter = (start.getMonthValue() - 1) / 3 + 1;
    // truncatedTo(DAYS) clears the time, so the result is midnight at +08:00 on the quarter's
    // first day.
    start = start.withMonth((quarter - 1) * 3 + 1).withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS);
    // Both values are printed to standard output on every call.
    System.out.println(quarter);
    System.out.println(start);
    return Date.from(start.toInstant(ZoneOffset.of("+8")));
  }



  public static Date getNextDay(Date date, int days) {
    // A fixed offset has no daylight saving, so adding days here equals adding days × 24 hours; a
    // negative value moves backward.
    LocalDateTime nextDay = date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().plusDays(days);
    return Date.from(nextDay.toInstant(ZoneOffset.of("+8")));
  }

  /**
   * 获取前几天
   */
  public static Date getFrontDay(Date date,int days) {
    LocalDateTime frontDay = date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().plusDays(-days);
    return Date.from(frontDay.toInstant(ZoneOffset.of("+8")));
  }
  //获取一个月的那一天

  public static int getDay(Date date) {
    // The day is read at +08:00, so a Date at 17:00 UTC already counts as the next day.
    return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate().getDayOfMonth();
  }
  //获取多少小时

  public static int getHour(Date date) {
    // Returns 0 to 23 at +08:00; midnight UTC gives 8.
    return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().getHour();
  }
  //获取多少分钟

  public static int getMinute(Date date) {
    return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().getMinute();
  }
  //获取多少秒

  public static int getSecond(Date date) {
    return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().getSecond();
  }
  //获取一周的哪一天
  public static Integer getDayofweek(Date date) {
    // ISO numbering at +08:00: 1 is Monday through 7 for Sunday.
    return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate().getDayOfWeek().getValue();
  }

}
