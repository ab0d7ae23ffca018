/*
 * Pins the behavior of DatesUtil: its Date formatters, the day, week, month and year bounds it
 * derives from today, and its day arithmetic, comparisons, quarter starts and field getters.
 * Results are converted to local date-times at UTC+8 with atUtc8, and fixed instants are built at
 * UTC+8 with utc8. Together these show that the bounds, day counts and fields are computed at that
 * offset. The expected bounds are rebuilt with java.time from LocalDate.now(), so the period
 * checks follow the day the test runs on rather than a fixed date.
 */
package com.zalvalin.tools.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DatesUtilTest {

  private static final ZoneOffset UTC8 = ZoneOffset.ofHours(8);
  /**
   * Date keeps only milliseconds, so an end-of-period bound is the last millisecond of its day,
   * not the last nanosecond.
   */
  private static final LocalTime LAST_MILLI = LocalTime.of(23, 59, 59, 999_000_000);

  /**
   * Reads an instant as local wall time at UTC+8, the offset the bounds are expected to be
   * computed in.
   */
  private static LocalDateTime atUtc8(Date date) {
    return date.toInstant().atOffset(UTC8).toLocalDateTime();
  }

  private static Date utc8(int year, int month, int day, int hour, int minute, int second) {
    return Date.from(OffsetDateTime.of(year, month, day, hour, minute, second, 0, UTC8).toInstant());
  }

  @Test
  void formatsUseTheirPatternsInTheDefaultZone() {
    // Built in the system default zone, so the formatters are expected to print that zone's wall
    // time rather than UTC+8.
    Date date = Date.from(LocalDateTime.of(2024, 2, 9, 7, 5, 3).atZone(ZoneId.systemDefault()).toInstant());
    assertEquals("2024-02-09 07:05:03", DatesUtil.FORMAT_NORMAL_DATETIME.format(date));
    assertEquals("2024_02_09_07_05_03", DatesUtil.FORMAT_FILR_DATETIME.format(date));
    assertEquals("02/09/2024", DatesUtil.FORMAT_MDY_DATE.format(date));
    assertEquals("2024年02月09日 07:05", DatesUtil.FORMAT_CHYMDHM_DATE.format(date));
  }

  @Test
  void periodBoundsOfToday() {
    LocalDate today = LocalDate.now();
    // Steps back to Monday using ISO day numbers (Monday 1 to Sunday 7); a Wednesday, value 3,
    // moves back 2 days, and a Monday stays put.
    LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
    LocalDate firstOfMonth = today.withDayOfMonth(1);
    int year = today.getYear();
    YearMonth lastYearMonth = YearMonth.of(year - 1, today.getMonth());

    assertEquals(today.atStartOfDay(), atUtc8(DatesUtil.getDayBegin()));
    assertEquals(today.atTime(LAST_MILLI), atUtc8(DatesUtil.getDayEnd()));
    assertEquals(today.minusDays(1).atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfYesterday()));
    assertEquals(today.minusDays(1).atTime(LAST_MILLI), atUtc8(DatesUtil.getEndDayOfYesterDay()));
    assertEquals(today.plusDays(1).atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfTomorrow()));
    assertEquals(today.plusDays(1).atTime(LAST_MILLI), atUtc8(DatesUtil.getEndDayOfTomorrow()));

    assertEquals(monday.atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfWeek()));
    assertEquals(monday.plusDays(6).atTime(LAST_MILLI), atUtc8(DatesUtil.getEndDayOfWeek()));
    assertEquals(monday.minusDays(7).atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfLastWeek()));
    assertEquals(monday.minusDays(1).atTime(LAST_MILLI), atUtc8(DatesUtil.getEndDayOfLastWeek()));

    assertEquals(firstOfMonth.atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfMonth()));
    assertEquals(firstOfMonth.plusMonths(1).minusDays(1).atTime(LAST_MILLI),
        atUtc8(DatesUtil.getEndDayOfMonth()));
    assertEquals(firstOfMonth.minusMonths(1).atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfLastMonth()));
    assertEquals(firstOfMonth.minusDays(1).atTime(LAST_MILLI), atUtc8(DatesUtil.getEndDayOfLastMonth()));

    assertEquals(LocalDate.of(year, 1, 1).atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfYear()));
    assertEquals(LocalDate.of(year, 12, 31).atTime(LAST_MILLI), atUtc8(DatesUtil.getEndDayOfYear()));
    assertEquals(LocalDate.of(year - 2, 1, 1).atStartOfDay(), atUtc8(DatesUtil.getBeginDayOfFrontYear(2)));
    assertEquals(LocalDate.of(year - 2, 12, 31).atTime(LAST_MILLI),
        atUtc8(DatesUtil.getEndDayOfFrontYear(2)));
    // The same day last year is clamped to that month's length, so 2024-02-29 maps to 2023-02-28.
    assertEquals(lastYearMonth.atDay(Math.min(today.getDayOfMonth(), lastYearMonth.lengthOfMonth()))
        .atStartOfDay(), atUtc8(DatesUtil.getDayOfPreviousYear()));

    assertEquals(year, DatesUtil.getNowYear());
    assertEquals(today.getMonthValue(), DatesUtil.getNowMonth());
  }

  @Test
  void diffDaysCountsUtc8CalendarDays() {
    Date lateEvening = utc8(2024, 2, 28, 23, 0, 0);
    Date earlyMorning = utc8(2024, 3, 1, 1, 0, 0);
    // Calendar days, not elapsed time: 26 hours apart but crossing Feb 29 in a leap year, so the
    // count is 2. Swapping the arguments gives -2, and two times on the same day give 0.
    assertEquals(2, DatesUtil.getDiffDays(lateEvening, earlyMorning));
    assertEquals(-2, DatesUtil.getDiffDays(earlyMorning, lateEvening));
    assertEquals(0, DatesUtil.getDiffDays(utc8(2024, 3, 1, 0, 0, 0), utc8(2024, 3, 1, 23, 59, 59)));
  }

  @Test
  void arithmeticMovesAndComparesDates() {
    Date early = utc8(2024, 2, 28, 10, 30, 0);
    Date late = utc8(2024, 3, 2, 10, 30, 0);
    // assertSame shows max and min return one of the given instances rather than a new Date.
    assertSame(late, DatesUtil.max(early, late));
    assertSame(early, DatesUtil.min(late, early));
    // Adding 2 days to Feb 28 lands on Mar 1 because 2024 has Feb 29, and the time of day is kept;
    // subtracting 2 from Mar 2 lands on Feb 29.
    assertEquals(utc8(2024, 3, 1, 10, 30, 0), DatesUtil.getNextDay(early, 2));
    assertEquals(utc8(2024, 2, 29, 10, 30, 0), DatesUtil.getFrontDay(late, 2));
  }

  @Test
  void firstSeasonDateIsTheQuartersFirstDayAtMidnight() {
    // Quarters start in January, April, July and October; the result is that month's first day at
    // midnight, whatever day or time is passed in.
    assertEquals(LocalDateTime.of(2024, 7, 1, 0, 0, 0),
        atUtc8(DatesUtil.getFirstSeasonDate(utc8(2024, 9, 15, 10, 20, 30))));
    assertEquals(LocalDateTime.of(2024, 4, 1, 0, 0, 0),
        atUtc8(DatesUtil.getFirstSeasonDate(utc8(2024, 5, 31, 15, 0, 0))));
    assertEquals(LocalDateTime.of(2024, 1, 1, 0, 0, 0),
        atUtc8(DatesUtil.getFirstSeasonDate(utc8(2024, 1, 31, 8, 0, 0))));
  }

  @Test
  void fieldsAreReadAtUtc8() {
    // 2024-03-03 is a Sunday; at UTC it is still 15:45 of the same day, elsewhere another day.
    Date date = utc8(2024, 3, 3, 23, 45, 12);
    // Read at UTC+8, this instant is Sunday 23:45:12 on the 3rd, so any other zone would shift the
    // hour and the day.
    assertEquals(3, DatesUtil.getDay(date));
    assertEquals(23, DatesUtil.getHour(date));
    assertEquals(45, DatesUtil.getMinute(date));
    assertEquals(12, DatesUtil.getSecond(date));
    // Day of week uses ISO numbering: Sunday is 7 and the following Monday is 1.
    assertEquals(7, DatesUtil.getDayofweek(date));
    assertEquals(1, DatesUtil.getDayofweek(utc8(2024, 3, 4, 0, 0, 0)));
  }

}
