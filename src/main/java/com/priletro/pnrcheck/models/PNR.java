/*
 * Holds one PNR status answer. Gson fills the fields from JSON using the SerializedName keys. Room
 * stores the object as a row keyed by the PNR string, with the nested objects turned into columns
 * by the listed type converters. The Parcelable methods carry it in an Intent extra to the PNR
 * screen. writeToParcel and the parcel constructor must list the same fourteen fields in the same
 * order, because each value is read back by position alone.
 */
package com.priletro.pnrcheck.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.priletro.pnrcheck.room.BoardingPointConverter;
import com.priletro.pnrcheck.room.FromStationConverter;
import com.priletro.pnrcheck.room.JourneyClassConverter;
import com.priletro.pnrcheck.room.PassengerListConverter;
import com.priletro.pnrcheck.room.ReservationUptoConverter;
import com.priletro.pnrcheck.room.ToStationConverter;
import com.priletro.pnrcheck.room.TrainConverter;

import java.util.Date;
import java.util.List;

/**
 * One PNR status answer of the API, stored as a row of the PNR table and handed between screens
 * as a parcel.
 */
@Entity
@TypeConverters({JourneyClassConverter.class, TrainConverter.class, ReservationUptoConverter.class,
        BoardingPointConverter.class, PassengerListConverter.class, FromStationConverter.class,
        ToStationConverter.class})
public class PNR implements Parcelable {
    private Integer debit;
    // JSON keys in snake_case map to camelCase fields here. Fields without the annotation use
    // their own name as the key.
    @SerializedName("journey_class")
    private JourneyClass journeyClass;
    // The journey date stays as the API's text. The tests use the day-month-year form, such as
    // 05-03-2027, which Utils.formatDate turns into "05\nMar".
    private String doj;
    private Train train;
    @SerializedName("reservation_upto")
    private ReservationUpto reservationUpto;
    // The PNR number is the row key. The main screen test shows that a second check of the same
    // number updates the stored row rather than adding one.
    @PrimaryKey
    @NonNull
    private String pnr;
    @SerializedName("boarding_point")
    private BoardingPoint boardingPoint;
    // Callers read this to choose between opening the PNR and showing an error. The main screen
    // tests map 404, 405, 502 and 221 to their own messages.
    @SerializedName("response_code")
    private Integer responseCode;
    @SerializedName("total_passengers")
    private Integer totalPassengers;
    // Kept as a single column through PassengerListConverter.
    private List<Passenger> passengers;
    @SerializedName("from_station")
    private FromStation fromStation;
    @SerializedName("to_station")
    private ToStation toStation;
    @SerializedName("chart_prepared")
    private Boolean chartPrepared;
    // Absent from the JSON answer, so after Gson parsing it keeps the fetch time set by the
    // no-argument constructor.
    private Date currentTime;

    /**
     * A PNR built from a fresh answer carries the time it was fetched; a stored row gets its own
     * time back through setCurrentTime.
     */
    public PNR() {
        currentTime = new Date();
    }

    // Reads the fields back in writeToParcel's order. readValue returns each value as the type it
    // was written with, so the casts hold as long as both lists agree. The suppression covers the
    // unchecked List cast.
    @SuppressWarnings("unchecked")
    private PNR(Parcel in) {
        // The app's class loader lets readValue rebuild the Serializable nested objects and the
        // Passenger elements.
        ClassLoader loader = PNR.class.getClassLoader();
        debit = (Integer) in.readValue(loader);
        journeyClass = (JourneyClass) in.readValue(loader);
        doj = (String) in.readValue(loader);
        train = (Train) in.readValue(loader);
        reservationUpto = (ReservationUpto) in.readValue(loader);
        pnr = (String) in.readValue(loader);
        boardingPoint = (BoardingPoint) in.readValue(loader);
        responseCode = (Integer) in.readValue(loader);
        totalPassengers = (Integer) in.readValue(loader);
        // A List is written element by element through writeValue. Each Passenger goes as a
        // Serializable and comes back as one.
        passengers = (List<Passenger>) in.readValue(loader);
        fromStation = (FromStation) in.readValue(loader);
        toStation = (ToStation) in.readValue(loader);
        chartPrepared = (Boolean) in.readValue(loader);
        // Date is Serializable, so the fetch time survives the parcel; the PNR screen test relies
        // on it for its "Last synced" text.
        currentTime = (Date) in.readValue(loader);
    }

    // Required by Parcelable; getParcelableExtra uses it to rebuild a PNR from an Intent.
    public static final Creator<PNR> CREATOR = new Creator<PNR>() {
        @Override
        public PNR createFromParcel(Parcel in) {
            return new PNR(in);
        }

        @Override
        public PNR[] newArray(int size) {
            return new PNR[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the one that the parcel constructor reads back.
        for (Object value : new Object[]{debit, journeyClass, doj, train, reservationUpto, pnr,
                boardingPoint, responseCode, totalPassengers, passengers, fromStation, toStation,
                chartPrepared, currentTime}) {
            // writeValue writes a type tag before each value, so nulls and the boxed Integer and
            // Boolean fields round-trip without extra flags.
            dest.writeValue(value);
        }
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor.
        return 0;
    }

    public Integer getDebit() {
        return debit;
    }

    public void setDebit(Integer debit) {
        this.debit = debit;
    }

    public JourneyClass getJourneyClass() {
        return journeyClass;
    }

    public void setJourneyClass(JourneyClass journeyClass) {
        this.journeyClass = journeyClass;
    }

    public String getDoj() {
        return doj;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public Train getTrain() {
        return train;
    }

    public void setTrain(Train train) {
        this.train = train;
    }

    public ReservationUpto getReservationUpto() {
        return reservationUpto;
    }

    public void setReservationUpto(ReservationUpto reservationUpto) {
        this.reservationUpto = reservationUpto;
    }

    // Non-null for any stored row, since it is the primary key.
    @NonNull
    public String getPnr() {
        return pnr;
    }

    // Changing the number changes which row the next insert writes.
    public void setPnr(@NonNull String pnr) {
        this.pnr = pnr;
    }

    public BoardingPoint getBoardingPoint() {
        return boardingPoint;
    }

    public void setBoardingPoint(BoardingPoint boardingPoint) {
        this.boardingPoint = boardingPoint;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public Integer getTotalPassengers() {
        return totalPassengers;
    }

    public void setTotalPassengers(Integer totalPassengers) {
        this.totalPassengers = totalPassengers;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public FromStation getFromStation() {
        return fromStation;
    }

    public void setFromStation(FromStation fromStation) {
        this.fromStation = fromStation;
    }

    public ToStation getToStation() {
        return toStation;
    }

    public void setToStation(ToStation toStation) {
        this.toStation = toStation;
    }

    public Boolean getChartPrepared() {
        return chartPrepared;
    }

    public void setChartPrepared(Boolean chartPrepared) {
        this.chartPrepared = chartPrepared;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }
}
