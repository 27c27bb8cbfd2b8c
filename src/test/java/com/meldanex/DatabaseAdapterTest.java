/*
 * Checks how DatabaseAdapter stores takes: one row per take name, and per take a list of pad hits,
 * each with its gap, pad number, high or low set and track or song id. setUp opens the adapter on
 * the test application, adds two takes and gives only the second two hits, looking its id up by
 * name. Each test then reads or deletes through that one open adapter, and tearDown closes it.
 */
package com.meldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The takes and their pads as DatabaseAdapter keeps them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest
{
	private DatabaseAdapter dba;

	@Before
	public void setUp()
	{
		dba = new DatabaseAdapter( RuntimeEnvironment.getApplication() ).open();
		// The second take is inserted later, so it must be read back first.
		dba.insertRecArrayNm( "0:01 Rec_1" );
		dba.insertRecArrayNm( "0:02 Rec_2" );
		String id = dba.getRecordingId( "0:02 Rec_2" );
		dba.insertRecArrayValue( item( "40", "3", "H", "n" ), id );
		dba.insertRecArrayValue( item( "15", "11", "L", "b" ), id );
	}

	@After
	public void tearDown()
	{
		dba.close();
	}

	/**
	 * Builds a pad hit the way the app's records are shaped: the constructor takes the gap and pad
	 * number, and the set flag and track id are set after.
	 */
	private static RecordItem item( String gap, String pad, String high, String track )
	{
		RecordItem item = new RecordItem( gap, pad );
		item.setHigh( high );
		item.setTrackOrSongId( track );
		return item;
	}

	@Test
	public void takesReadBackNewestFirstWithTheirPadsInOrder()
	{
		List<RecordItem> takes = dba.getListofArray();
		assertEquals( 2, takes.size() );
		assertEquals( "0:02 Rec_2", takes.get( 0 ).getArrayName() );
		assertEquals( "0:01 Rec_1", takes.get( 1 ).getArrayName() );
		// The id read from the list and the one looked up by name must agree, so either can key
		// the pad lookup.
		assertEquals( takes.get( 1 ).getArrayId(), dba.getRecordingId( "0:01 Rec_1" ) );

		List<RecordItem> values = dba.getListofArrayValue( takes.get( 0 ).getArrayId() );
		assertEquals( 2, values.size() );
		assertEquals( "40", values.get( 0 ).getTimeIntervalValue() );
		assertEquals( "3", values.get( 0 ).getInstruVoiceValue() );
		assertEquals( "H", values.get( 0 ).isHigh() );
		assertEquals( "n", values.get( 0 ).getTrackOrSongId() );
		assertEquals( "15", values.get( 1 ).getTimeIntervalValue() );
		assertEquals( "11", values.get( 1 ).getInstruVoiceValue() );
		assertEquals( "L", values.get( 1 ).isHigh() );
		assertEquals( "b", values.get( 1 ).getTrackOrSongId() );
		// The first take was given no hits, so its list is empty rather than null.
		assertTrue( dba.getListofArrayValue( takes.get( 1 ).getArrayId() ).isEmpty() );
	}

	@Test
	public void deleteRemovesTakeAndItsPadsOnly()
	{
		String id = dba.getRecordingId( "0:02 Rec_2" );
		// A null id deletes nothing and answers false instead of throwing.
		assertFalse( dba.deleteRecordingArray( null ) );
		assertFalse( dba.deleteRecordingArrayValue( null ) );
		assertTrue( dba.deleteRecordingArray( id ) );
		assertTrue( dba.deleteRecordingArrayValue( id ) );
		// A name that is no longer stored gives an empty string, not null.
		assertEquals( "", dba.getRecordingId( "0:02 Rec_2" ) );
		assertTrue( dba.getListofArrayValue( id ).isEmpty() );
		// Only the deleted take goes; the other stays.
		assertEquals( 1, dba.getListofArray().size() );
	}
}
