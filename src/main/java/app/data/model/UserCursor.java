/*
 * Maps one row of a user cursor into a new User. The constructor resolves every column position
 * once by name from UserDao's column definitions. create then reads whatever row the cursor
 * currently points at through AppHelpers, so the caller must move the cursor onto a row before
 * each call and close it afterwards. One instance can serve every row of the same cursor, but not
 * a different cursor whose column layout may differ.
 */
package app.data.model;

import android.database.Cursor;

import app.data.dao.UserDao;
import app.util.AppHelpers;

/**
 * Implementation of a {@link Creator} for the User.<br/>
 * It populates instances with the content of the {@link Cursor}.<br/>
 * This {@link Cursor} will not be closed automatically when calling {@link #create()}.
 */
public class UserCursor implements Creator, Entity {

    /**
     * The cursor belongs to the caller; its position decides which row create reads, and this
     * class never moves or closes it.
     */
    public Cursor cursor;

    // the index of the different columns for the cursor
    public int idIndex;
    /**
     * Each index holds the column position resolved in the constructor; Cursor.getColumnIndex
     * gives -1 for a column that the query did not select.
     */
    public int nameIndex;
    public int lastNameIndex;
    public int firstNameIndex;
    public int birthdayIndex;
    public int inscriptionDateIndex;
    public int genderIndex;
    public int linkIndex;
    public int pictureIndex;
    public int countryIndex;
    public int langIndex;
    public int tracklistIndex;
    public int typeIndex;
    public int isPrivateIndex;
    public int isFollowingIndex;
    public int zipCodeIndex;
    public int cityIndex;
    public int phoneIndex;
    public int addressIndex;
    public int emailIndex;
    public int nbFollowersIndex;
    public int nbFollowingsIndex;
    public int nbArtistIndex;
    public int nbTalksIndex;
    public int nbMixesIndex;
    public int nbAlbumsIndex;
    public int nbFavoritePlaylistsIndex;
    public int nbUserPlaylistsIndex;
    public int nbUserLovetracksIndex;
    public int nbApplicationsIndex;
    public int nbAudioBooksIndex;

    /**
     * Constructor which caches the indexes in the given cursor already.
     *
     * @param cursor the cursor to save when used
     */
    public UserCursor(Cursor cursor) {
        this.cursor = cursor;
        // Resolving names here, once, spares create a by-name column search for every row it maps.
        idIndex = cursor.getColumnIndex(UserDao.UserColumns.id.name);
        nameIndex = cursor.getColumnIndex(UserDao.UserColumns.name.name);
        lastNameIndex = cursor.getColumnIndex(UserDao.UserColumns.lastName.name);
        firstNameIndex = cursor.getColumnIndex(UserDao.UserColumns.firstName.name);
        birthdayIndex = cursor.getColumnIndex(UserDao.UserColumns.birthday.name);
        inscriptionDateIndex = cursor.getColumnIndex(
              UserDao.UserColumns.inscriptionDate.name);

        genderIndex = cursor.getColumnIndex(UserDao.UserColumns.gender.name);
        linkIndex = cursor.getColumnIndex(UserDao.UserColumns.link.name);
        pictureIndex = cursor.getColumnIndex(UserDao.UserColumns.picture.name);
        countryIndex = cursor.getColumnIndex(UserDao.UserColumns.country.name);
        langIndex = cursor.getColumnIndex(UserDao.UserColumns.lang.name);
        tracklistIndex = cursor.getColumnIndex(UserDao.UserColumns.tracklist.name);
        typeIndex = cursor.getColumnIndex(UserDao.UserColumns.type.name);
        isPrivateIndex = cursor.getColumnIndex(UserDao.UserColumns.isPrivate.name);
        isFollowingIndex = cursor.getColumnIndex(UserDao.UserColumns.isAFollowing.name);
        zipCodeIndex = cursor.getColumnIndex(UserDao.UserColumns.zipCode.name);
        cityIndex = cursor.getColumnIndex(UserDao.UserColumns.city.name);
        phoneIndex = cursor.getColumnIndex(UserDao.UserColumns.phone.name);
        addressIndex = cursor.getColumnIndex(UserDao.UserColumns.address.name);
        emailIndex = cursor.getColumnIndex(UserDao.UserColumns.email.name);
        nbFollowersIndex = cursor.getColumnIndex(UserDao.UserColumns.nbFollowers.name);
        nbFollowingsIndex = cursor.getColumnIndex(UserDao.UserColumns.nbFollowings.name);
        nbArtistIndex = cursor.getColumnIndex(UserDao.UserColumns.nbArtist.name);
        nbTalksIndex = cursor.getColumnIndex(UserDao.UserColumns.nbTalks.name);
        nbMixesIndex = cursor.getColumnIndex(UserDao.UserColumns.nbMixes.name);
        nbAlbumsIndex = cursor.getColumnIndex(UserDao.UserColumns.nbAlbums.name);
        nbFavoritePlaylistsIndex = cursor.getColumnIndex(UserDao.UserColumns.nbFavoritePlaylists.name);
        nbUserPlaylistsIndex = cursor.getColumnIndex(UserDao.UserColumns.nbUserPlaylists.name);
        nbApplicationsIndex = cursor.getColumnIndex(UserDao.UserColumns.nbApplications.name);
        nbUserLovetracksIndex = cursor.getColumnIndex(
              UserDao.UserColumns.nbUserLovetracks.name);

        nbAudioBooksIndex = cursor.getColumnIndex(UserDao.UserColumns.nbAudioBooks.name);
    }

    @Override
    public Object create() {
        User user = new User();
        user.mId = AppHelpers.getStringOrNull(cursor, idIndex);
        user.mName = AppHelpers.getStringOrNull(cursor, nameIndex);
        user.mLastname = AppHelpers.getStringOrNull(cursor, lastNameIndex);
        user.mFirstname = AppHelpers.getStringOrNull(cursor, firstNameIndex);
        // Dates are read through the long helper to fit User's boxed Long fields.
        user.mBirthday = AppHelpers.getLongValueOrNull(cursor, birthdayIndex);
        user.mInscriptionDate = AppHelpers.getLongValueOrNull(cursor, inscriptionDateIndex);
        user.mGender = AppHelpers.getStringOrNull(cursor, genderIndex);
        user.mLink = AppHelpers.getStringOrNull(cursor, linkIndex);
        user.mPicture = AppHelpers.getStringOrNull(cursor, pictureIndex);
        user.mCountry = AppHelpers.getStringOrNull(cursor, countryIndex);
        user.mLang = AppHelpers.getStringOrNull(cursor, langIndex);
        user.mTracklist = AppHelpers.getStringOrNull(cursor, tracklistIndex);
        user.mType = AppHelpers.getStringOrNull(cursor, typeIndex);
        // Both flags use the same boolean helper as Artist's radio flag in CursorMapper, not the
        // defaulting variant that CursorMapper uses for favourite and banned.
        user.mIsPrivate = AppHelpers.getBooleanValue(cursor, isPrivateIndex);
        user.mIsAFollowing = AppHelpers.getBooleanValue(cursor, isFollowingIndex);
        user.mZipCode = AppHelpers.getStringOrNull(cursor, zipCodeIndex);
        user.mCity = AppHelpers.getStringOrNull(cursor, cityIndex);
        user.mPhone = AppHelpers.getStringOrNull(cursor, phoneIndex);
        user.mEmail = AppHelpers.getStringOrNull(cursor, emailIndex);
        user.mAddress = AppHelpers.getStringOrNull(cursor, addressIndex);
        // Counters go through the integer helper into User's boxed Integer fields; note that
        // column and field names differ, for example nbFollowings feeds mNbFollowing and
        // nbUserLovetracks feeds mNbLoveTracks.
        user.mNbFollowers = AppHelpers.getIntegerValue(cursor, nbFollowersIndex);
        user.mNbFollowing = AppHelpers.getIntegerValue(cursor, nbFollowingsIndex);
        user.mNbArtist = AppHelpers.getIntegerValue(cursor, nbArtistIndex);
        user.mNbTalk = AppHelpers.getIntegerValue(cursor, nbTalksIndex);
        user.mNbMix = AppHelpers.getIntegerValue(cursor, nbMixesIndex);
        user.mNbAlbum = AppHelpers.getIntegerValue(cursor, nbAlbumsIndex);
        user.mNbFavoritePlaylist = AppHelpers.getIntegerValue(cursor, nbFavoritePlaylistsIndex);
        user.mNbUserPlaylist = AppHelpers.getIntegerValue(cursor, nbUserPlaylistsIndex);
        user.mNbApplication = AppHelpers.getIntegerValue(cursor, nbApplicationsIndex);
        user.mNbLoveTracks = AppHelpers.getIntegerValue(cursor, nbUserLovetracksIndex);
        user.mNbAudioBooks = AppHelpers.getIntegerValue(cursor, nbAudioBooksIndex);
        // The cursor position is left untouched, so calling create twice without moving it builds
        // two separate Users from the same row.
        return user;
    }
}
